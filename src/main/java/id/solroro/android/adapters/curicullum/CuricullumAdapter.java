/*
 * Shows curriculum items in a RecyclerView, with a load-more footer supplied through
 * BaseFooterRecyclerViewAdapter's item/footer view types. Binding a row sets its title and shows
 * the circular progress while the item is downloading. It then picks a play or download icon by
 * asking the database for a stored record matching the item and this adapter's category. Icon taps
 * reach the download and streaming listeners with the row's adapter position, and the holder calls
 * those listeners without a null check, so both setters must run before rows can be tapped.
 */
package id.solroro.android.adapters.curicullum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseFooterRecyclerViewAdapter;
import id.solroro.android.base.adapter.BaseFooterViewHolder;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.listeners.OnDownloadClickListener;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.listeners.OnStreamingListener;
import id.solroro.android.models.CurriculumItem;

/**
 * Curriculum rows plus a load-more footer. category is passed to every database lookup of stored
 * records.
 */
public class CuricullumAdapter extends BaseFooterRecyclerViewAdapter<CurriculumItem, RecyclerView.ViewHolder> {

    /**
     * Both stay null until their setters run; the holder click handlers call them directly.
     */
    OnDownloadClickListener onDownloadClickListener;
    OnStreamingListener onStreamingListener;

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public void setOnStreamingListener(OnStreamingListener onStreamingListener) {
        this.onStreamingListener = onStreamingListener;
    }

    private int category;

    public CuricullumAdapter(Context context, int category) {
        super(context);
        this.category = category;
    }

    /**
     * Linear scan that returns the first item with a matching id, or null when none matches or the
     * list is empty.
     */
    public CurriculumItem getDataWithId(int id) {
        for (CurriculumItem datum: getDatas()) {
            if (datum.getId() == id) return datum;
        }

        return null;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_curicullum;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM) {
            // onItemClickListener comes from the base adapter and is handed to each row holder.
            return new CuricullumItemViewHolder(getView(parent, viewType), onItemClickListener);
        }

        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(getView(parent, viewType));
        }

        // Any view type other than item or footer gets no holder.
        return null;
    }

    public class CuricullumItemViewHolder extends BaseItemViewHolder<CurriculumItem> {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.iv_streaming)
        ImageView ivStreaming;
        @BindView(R.id.cpv_progress)
        CircularProgressView pbProgress;

        public CuricullumItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(CurriculumItem data) {
            tvContent.setText(data.getTitle());

            // Looks up the stored record each time the row is bound, so changes in the database
            // show on the next bind.
            CurriculumEntity curriculumEntity = showDataWhere(data);

            pbProgress.setVisibility(data.isDownload() ? View.VISIBLE : View.GONE);
            // A reused holder may carry a stored lesson's state, so each bind sets both buttons.
            ivStreaming.setVisibility(View.VISIBLE);
            if (curriculumEntity != null) {
                // Only a record with both a video and an audio path counts as stored: the row
                // shows the play icon and hides streaming, keeping its layout space.
                if (!curriculumEntity.getPathVideo().isEmpty() && !curriculumEntity.getPathAudio().isEmpty()) {
                    ivDownload.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_mini));
                    ivStreaming.setVisibility(View.INVISIBLE);
                } else {
                    // A record missing either path is treated like no record and still offers the
                    // download icon.
                    ivDownload.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_download_white));
                }
            } else {
                ivDownload.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_download_white));
            }

            if(data.isDownload()) {
                // Progress is pushed only while downloading; otherwise the view is gone and its
                // old value is left as it was.
                pbProgress.setProgress(data.getProgress());
            }
        }

        @OnClick(R.id.iv_streaming)
        void onStreaming() {
            // getAdapterPosition() can be NO_POSITION (-1) while the row is being removed, and the
            // listener receives that value as is.
            onStreamingListener.onStreamingClick(getAdapterPosition());
        }

        @OnClick(R.id.iv_download)
        void onDownload() {
            // Passes the adapter position, so the listener has to map it back to an item itself.
            onDownloadClickListener.onDownloadClick(getAdapterPosition());
        }

        private CurriculumEntity showDataWhere(CurriculumItem curriculumItem) {
            // category narrows the lookup to records stored for this adapter's kind.
            return DatabaseConfig.getDataCurriculumWhere(EnagicDatabase.instance(context), curriculumItem, category);
        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {
        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        @BindView(R.id.ly_footer)
        View lyFooter;

        public FooterViewHolder(View root) {
            super(root);
        }

        @Override
        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            // GONE also frees the footer's space in the list.
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean enable) {

        }
    }
}
