/*
 * Feeds Hello items into a RecyclerView list that ends in a load-more footer row, built on
 * BaseFooterRecyclerViewAdapter. onCreateViewHolder picks an item holder or a footer holder by
 * view type. Either holder is inflated by passing the parent and type to the base class's getView.
 * The footer holder shows or hides its container and spinner together.
 */
package id.solroro.android.adapters.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseFooterRecyclerViewAdapter;
import id.solroro.android.base.adapter.BaseFooterViewHolder;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.Hello;

public class ConversationAdapter extends BaseFooterRecyclerViewAdapter<Hello, RecyclerView.ViewHolder> {

    public ConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        // Item holders receive the base class's onItemClickListener as it stands when the holder
        // is created.
        if (ViewType == TYPE_ITEM){
            return new ConversationItemViewHolder(getView(parent, ViewType), onItemClickListener);
        }
        else if (ViewType == TYPE_FOOTER){
            return new FooterViewHolder(getView(parent, ViewType));
        }
        // Any view type other than TYPE_ITEM or TYPE_FOOTER yields null.
        return null;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    protected int getItemResourceLayout(int ViewType) {
        // Every item row uses the same layout, whatever the view type.
        return R.layout.list_item_conversation;
    }

    public class ConversationItemViewHolder extends BaseItemViewHolder<Hello> {

        public ConversationItemViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
        }

        @Override
        public void bind(Hello data) {

        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {
        @BindView(R.id.ly_footer)
        View lyFooter;
        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        public FooterViewHolder(View view) {
            super(view);
        }

        @Override
        public void showFooter() {
            // The container and spinner are switched together, and hideFooter uses GONE so a
            // hidden footer takes no space.
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean enable) {
        }
    }
}
