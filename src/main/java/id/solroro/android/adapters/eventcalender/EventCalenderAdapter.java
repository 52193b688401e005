/*
 * Shows calendar events in a list with a load-more footer. onCreateViewHolder builds an event row
 * holder or a footer holder from getView according to the view type, and the two layout getters
 * name the row and footer layouts. Event rows fill title, zone and poster from an EventCalender,
 * while the footer holder only switches the visibility of its container and spinner.
 */
package id.solroro.android.adapters.eventcalender;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseFooterRecyclerViewAdapter;
import id.solroro.android.base.adapter.BaseFooterViewHolder;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.EventCalender;

public class EventCalenderAdapter extends BaseFooterRecyclerViewAdapter<EventCalender, RecyclerView.ViewHolder> {

    public EventCalenderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = list item, 1 = load-more footer
        if (viewType == TYPE_ITEM) {
            // Row holders receive the adapter's click listener; footers receive none.
            return new EventCalenderItemViewHolder(getView(parent, viewType), onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(getView(parent, viewType));
        }
        // Any view type other than the two constants yields null.
        return null;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // viewType is ignored, so every item row uses the same layout.
        return R.layout.list_item_event_calender;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    public class EventCalenderItemViewHolder extends BaseItemViewHolder<EventCalender> {


        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_locate)
        TextView tvLocate;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        public EventCalenderItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(EventCalender item) {
            // Picasso loads the poster asynchronously, so the photo may appear after the texts;
            // the location line shows the event's zona value.
            Picasso.with(context).load(item.getPoster()).into(ivPhoto);
            tvTitle.setText(item.getTitle());
            tvLocate.setText(item.getZona());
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
            // GONE rather than INVISIBLE, so the hidden footer takes no space at the end of the
            // list.
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        /**
         * Enabling has no effect on this footer.
         */
        @Override
        public void enable(boolean active) {

        }
    }

}
