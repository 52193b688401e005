/*
 * Feeds a paged list of education items into a RecyclerView through a footer-capable base adapter,
 * using an item row or a load-more footer by view type. Each row shows the author name, a
 * shortened title, a content excerpt and a thumbnail loaded by Picasso. The footer holder toggles
 * a loading indicator.
 */
package id.solroro.android.adapters.education;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseFooterRecyclerViewAdapter;
import id.solroro.android.base.adapter.BaseFooterViewHolder;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.Education;
import id.solroro.android.widget.KlixTextView;
import id.solroro.android.widget.roundedimageview.RoundedImageView;

public class EducationAdapter extends BaseFooterRecyclerViewAdapter<Education , RecyclerView.ViewHolder> {

    public EducationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM) {
            return new EducationAdapter.EducationItemViewHolder(getView(parent ,viewType), onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            return new EducationAdapter.FooterViewHolder(getView(parent ,viewType));
        }
        // Other view types produce no holder.
        return null;
    }


    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // Every view type passed in gets the same row layout; the type argument is ignored.
        return R.layout.list_item_education;
    }

    public class EducationItemViewHolder extends BaseItemViewHolder<Education> {
        @BindView(R.id.riv_photo)
        RoundedImageView rivPhoto;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_content)
        KlixTextView tvContent;
        public EducationItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(Education item) {
            tvAuthor.setText(item.getAuthor().getName());
            tvTitle.setText(item.getTitle());
            // Titles over 50 characters keep the first 50 and gain " ...", so a 60-character title
            // shows as 54 characters, while a title of exactly 50 is shown whole.
            tvTitle.setText(item.getTitle().length() > 50 ? item.getTitle().subSequence(0 ,50) + " ..." : item.getTitle());
            // Content is cut the same way at 200 characters; for example, 250 characters display
            // as the first 200 plus " ...".
            tvContent.setText(item.getContent().length() > 200 ? item.getContent().subSequence(0, 200) + " ..." : item.getContent());
            // Picasso loads the thumbnail asynchronously into the rounded image view.
            Picasso.with(context).load(item.getThumbnail()).into(rivPhoto);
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
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            // GONE rather than INVISIBLE, so a hidden footer takes no space at the end of the
            // list.
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean isEnable) {

        }
    }

}
