/*
 * Shows DataItem rows with a load-more footer in a RecyclerView. The base adapter decides each
 * position's view type and inflates views through getView. This class maps TYPE_ITEM to a title
 * row with a download icon, and TYPE_FOOTER to a footer with a progress bar. Download taps go to
 * the listener given to setOnDownloadClickListener, together with the row's current adapter
 * position. That listener must be set before any icon can be tapped.
 */
package id.solroro.android.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseFooterRecyclerViewAdapter;
import id.solroro.android.base.adapter.BaseFooterViewHolder;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.listeners.OnDownloadClickListener;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.DataItem;

public class DataDownloadAdapter extends BaseFooterRecyclerViewAdapter<DataItem, RecyclerView.ViewHolder> {

    /**
     * Read directly by DataDownloadItemViewHolder, since the inner class shares the adapter
     * instance.
     */
    OnDownloadClickListener onDownloadClickListener;

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public DataDownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM)
            return new DataDownloadItemViewHolder(getView(parent, viewType), onItemClickListener);
        else if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(getView(parent, viewType));

        // Returned only for a view type other than TYPE_ITEM or TYPE_FOOTER.
        return null;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // Every item row uses this layout whatever the viewType; the footer layout comes from
        // getFooterResourceLayout.
        return R.layout.list_item_curicullum;
    }

    public class DataDownloadItemViewHolder extends BaseItemViewHolder<DataItem> {

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.iv_download)
        ImageView ivDownload;

        public DataDownloadItemViewHolder(View view, OnItemClickListener itemClickListener) {
            super(view, itemClickListener);
        }

        @Override
        public void bind(DataItem item) {
            // Only the title is written; the download icon keeps whatever the row layout defines.
            tvContent.setText(item.getTitle());
        }


        @OnClick(R.id.iv_download)
        void onDownload(){
            // getAdapterPosition gives the holder's position at tap time, which can differ from
            // its bind-time position after inserts or removals, and is RecyclerView.NO_POSITION
            // (-1) while the position is unknown.
            onDownloadClickListener.onDownloadClick(getAdapterPosition());
        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {

        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        @BindView(R.id.ly_footer)
        View lyFooter;

        public FooterViewHolder(View view) {
            super(view);
        }

        @Override
        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);

        }

        @Override
        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);

        }

        @Override
        public void enable(boolean enabled) {

        }
    }


}
