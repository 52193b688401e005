/*
 * Shows TestimoniVideo items as rows with a shortened title and a photo, with no footer row.
 * onCreateViewHolder inflates the single item layout through the base class and hands the holder
 * the shared click listener. bind then fills the title and loads the image through Picasso,
 * falling back to a bundled drawable when the item has no photo URL.
 */
package id.solroro.android.adapters.testimoni;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.base.adapter.BaseRecyclerViewAdapter;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.TestimoniVideo;

public class TestimoniArticleAdapter extends BaseRecyclerViewAdapter<TestimoniVideo, TestimoniArticleAdapter.TestimoniArticleItemViewHolder> {

    public TestimoniArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public TestimoniArticleItemViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return new TestimoniArticleItemViewHolder(getView(parent, ViewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int ViewType) {
        return R.layout.list_item_recent_watch;
    }

    public class TestimoniArticleItemViewHolder extends BaseItemViewHolder<TestimoniVideo> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        public TestimoniArticleItemViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
        }

        @Override
        public void bind(TestimoniVideo data) {
            // Titles longer than 50 characters are cut to their first 50 and followed by " ...". A
            // 60-character title becomes 54 characters in all, while a 50-character title is shown
            // unchanged.
            if(data.getTitle().length()>50){
                tvTitle.setText(data.getTitle().subSequence(0,50)+" ...");
            }else {
                tvTitle.setText(data.getTitle());
            }

            // A null photo URL loads the bg_testimoni drawable instead.
            if (data.getUrl_photo()==null){
                Picasso.with(context)
                        .load(R.drawable.bg_testimoni)
                        .into(ivPhoto);
            }else {
                Picasso.with(context)
                        .load(data.getUrl_photo())
                        .into(ivPhoto);
            }
        }
    }
}
