/*
 * Feeds a paged list of comments into a RecyclerView through a footer-capable base adapter,
 * choosing a comment row or a load-more footer by view type. Each comment row shows the author
 * photo, name and text. If the comment has replies, the row builds one child row per reply inside
 * a collapsible container, and the toggle label shows the reply count. Tapping the reply text
 * passes the row's adapter position to the listener set with setOnReplyClickListener, which must
 * be set before such a tap. The footer holder shows or hides a loading indicator on demand.
 */
package id.solroro.android.adapters.education;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseFooterRecyclerViewAdapter;
import id.solroro.android.base.adapter.BaseFooterViewHolder;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.listeners.OnReplyClickListener;
import id.solroro.android.models.Comment;
import id.solroro.android.models.ReplyComment;
import id.solroro.android.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentEducationAdapter extends BaseFooterRecyclerViewAdapter<Comment, RecyclerView.ViewHolder> {

    /**
     * Shared by every comment row and read at tap time, so setting it later still reaches rows
     * already bound.
     */
    private OnReplyClickListener onReplyClickListener;

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public CommentEducationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM) {
            return new CommentEducationAdapter.CommentEducationItemViewHolder(getView(parent, viewType), onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            return new CommentEducationAdapter.FooterViewHolder(getView(parent, viewType));
        }
        // Any view type other than item or footer yields no holder.
        return null;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_comment;
    }

    public class CommentEducationItemViewHolder extends BaseItemViewHolder<Comment> {
        @BindView(R.id.civ_photo)
        CircleImageView civPhoto;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ly_list_comment)
        LinearLayout lyListComment;
        @BindView(R.id.ly_show_list)
        LinearLayout lyShowList;
        @BindView(R.id.tv_show_comment)
        TextView tvShowComment;
        /**
         * Replies of the currently bound comment; it is cleared and refilled on each bind so a
         * recycled holder does not show another comment's replies.
         */
        private List<ReplyComment> data;
        private int total_comment = 0;

        @BindView(R.id.cv_reply)
        CardView cvReply;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        /**
         * True while replies are hidden; onShowList flips it and bind resets it.
         */
        private boolean isCollapsed = true;

        public CommentEducationItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            data = new ArrayList<>();
        }

        @Override
        public void bind(final Comment item) {
            Picasso.with(context).load(item.getPath_photo()).into(civPhoto);


            tvUser.setText(item.getName());
            tvContent.setText(item.getContent());


            // A recycled holder may have been expanded; its replies start hidden again.
            isCollapsed = true;
            if (item.getReply_comment() != null) {
                // Clearing before addAll keeps the list to this comment's replies only; for
                // example, a holder that showed 5 replies and is rebound to a comment with 2 ends
                // up with 2.
                data.clear();
                lyShowList.setVisibility(View.VISIBLE);
                this.lyListComment.setVisibility(View.GONE);
                this.data.addAll(item.getReply_comment());
                attachListComment();
            } else {
                lyShowList.setVisibility(View.GONE);
                this.lyListComment.setVisibility(View.GONE);
            }
        }

        private void attachListComment() {
            if (data != null) {
                tvShowComment.setText("View replies (" + data.size() + ")");
                // Removing the old rows first stops rows piling up when a recycled holder is bound
                // again.
                this.lyListComment.removeAllViews();
                for (int i = 0; i < data.size(); i++) {
                    View commentView = LayoutInflater.from(getContext())
                            .inflate(R.layout.list_item_parent_comment, this.lyListComment, false);
                    CircleImageView civPhoto;
                    TextView tvUser, tvContent;
                    civPhoto = commentView.findViewById(R.id.civ_photo);
                    tvUser = commentView.findViewById(R.id.tv_user);
                    tvContent = commentView.findViewById(R.id.tv_content);

                    Picasso.with(context).load(data.get(i).getPath_photo()).into(civPhoto);
                    tvUser.setText(data.get(i).getName());
                    tvContent.setText(data.get(i).getContent());
                    this.lyListComment.addView(commentView);
                }
            }
        }

        @OnClick(R.id.ly_show_list)
        void onShowList() {
            if (isCollapsed) {
                isCollapsed = false;
                lyListComment.setVisibility(View.VISIBLE);
                // With 3 replies the label reads "Hide replies (3)" while expanded and "View
                // replies (3)" after the next tap.
                tvShowComment.setText("Hide replies" + " (" + data.size() + ")");
            } else {
                isCollapsed = true;
                lyListComment.setVisibility(View.GONE);
                tvShowComment.setText("View replies" + " (" + data.size() + ")");
            }
        }

        @OnClick(R.id.tv_reply)
        void onReply() {
            // Passes the holder's current adapter position, which reflects inserts and removals
            // made since bind.
            onReplyClickListener.onReplyClick(getAdapterPosition());
        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {

        @BindView(R.id.ly_footer)
        View lyFooter;

        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showFooter() {
            // Shows the container and progress bar together; hideFooter hides both with GONE so
            // the footer takes no space.
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean isEnable) {

        }
    }

}
