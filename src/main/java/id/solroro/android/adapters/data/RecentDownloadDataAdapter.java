/*
 * Lists Hello items in a RecyclerView. Every position gets the same holder type and the
 * list_item_recent_download row. Each holder is built with the base adapter's item click listener,
 * so row clicks reach whatever listener the base class holds at creation time.
 */
package id.solroro.android.adapters.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.base.adapter.BaseRecyclerViewAdapter;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.Hello;

public class RecentDownloadDataAdapter extends BaseRecyclerViewAdapter<Hello, RecentDownloadDataAdapter.RecentDownloadDataItemViewHolder> {

    public RecentDownloadDataAdapter(Context context) {
        super(context);
    }

    @Override
    public RecentDownloadDataItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType yields the same holder, because getItemResourceLayout below ignores its
        // argument.
        return new RecentDownloadDataItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // Returned for every view type, so the layout must contain whatever views the holder
        // expects.
        return R.layout.list_item_recent_download;
    }

    public class RecentDownloadDataItemViewHolder extends BaseItemViewHolder<Hello> {


        public RecentDownloadDataItemViewHolder(View view, OnItemClickListener itemClickListener) {
            super(view, itemClickListener);
        }

        @Override
        public void bind(Hello o) {

        }
    }
}
