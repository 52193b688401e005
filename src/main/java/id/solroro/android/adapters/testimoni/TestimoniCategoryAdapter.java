/*
 * Lists TestimoniVideo items with a photo and a full-length title, with no footer row.
 * onCreateViewHolder inflates the item layout through the base class's getView and attaches the
 * shared click listener. bind loads the photo through Picasso, using a bundled drawable when the
 * URL is null, and then sets the title.
 */
package id.solroro.android.adapters.testimoni;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.base.adapter.BaseRecyclerViewAdapter;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.TestimoniVideo;
import id.solroro.android.widget.KlixTextView;

public class TestimoniCategoryAdapter extends BaseRecyclerViewAdapter<TestimoniVideo, TestimoniCategoryAdapter.TestimoniCategoryItemViewHolder> {

    public TestimoniCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public TestimoniCategoryItemViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return new TestimoniCategoryItemViewHolder(getView(parent, ViewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int ViewType) {
        // Returns the same layout for any view type.
        return R.layout.list_item_recent_download;
    }

    public class TestimoniCategoryItemViewHolder extends BaseItemViewHolder<TestimoniVideo> {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_title)
        KlixTextView tvTitle;
        public TestimoniCategoryItemViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
        }

        @Override
        public void bind(TestimoniVideo data) {
            // A non-null URL loads the remote image; a null one falls back to bg_testimoni.
            if (data.getUrl_photo()!=null){
                Picasso.with(context)
                        .load(data.getUrl_photo())
                        .into(ivPhoto);
            }else {
                Picasso.with(context)
                        .load(R.drawable.bg_testimoni)
                        .into(ivPhoto);
            }
            // Unlike the article adapter, the title is shown untrimmed.
            tvTitle.setText(data.getTitle());
        }
    }
}
