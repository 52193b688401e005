/*
 * Lists recently watched DataItems in a RecyclerView. Each row shows the item's thumbnail, loaded
 * with Picasso, and its title, cut to 50 characters when longer. Inflation, the row click listener
 * and the context come from the base adapter. Every view type uses list_item_recent_watch.
 */
package id.solroro.android.adapters.data;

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
import id.solroro.android.models.DataItem;
import id.solroro.android.widget.KlixTextView;

public class RecentWatchedDataAdapter extends BaseRecyclerViewAdapter<DataItem, RecentWatchedDataAdapter.RecentWatchedDataItemViewHolder> {

    public RecentWatchedDataAdapter(Context context) {
        super(context);
    }

    @Override
    public RecentWatchedDataItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentWatchedDataItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_recent_watch;
    }

    /**
     * Inner, not static, so bind can use the enclosing adapter's context for Picasso.
     */
    public class RecentWatchedDataItemViewHolder extends BaseItemViewHolder<DataItem> {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindView(R.id.tv_title)
        KlixTextView tvTitle;

        public RecentWatchedDataItemViewHolder(View view, OnItemClickListener itemClickListener) {
            super(view, itemClickListener);
        }

        @Override
        public void bind(DataItem data) {
            // A 60-character title shows its first 50 characters plus " ..." (54 characters in
            // all); a title of exactly 50 is shown whole. The title must not be null.
            if(data.getTitle().length() > 50){
                tvTitle.setText(data.getTitle().subSequence(0,50)+" ...");
            } else {
                tvTitle.setText(data.getTitle());
            }
            // Each bind starts a new Picasso load into the same ImageView, which matters when a
            // recycled row is rebound to another item.
            Picasso.with(context).load(data.getThumbnail()).into(ivPhoto);
        }
    }
}
