/*
 * Backs a RecyclerView with an in-memory item list followed by one extra footer row at position
 * datas.size(). Subclasses supply the layouts and create the holders; getView inflates them, and
 * onBindViewHolder binds by holder class, giving item holders their element and footer holders the
 * show and enable flags. Each mutation method edits datas and sends RecyclerView a matching change
 * notification. Edits made directly to the list from getDatas send no notification.
 */
package id.solroro.android.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.solroro.android.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFooterRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> datas;
    protected OnItemClickListener onItemClickListener;

    /**
     * Read only when the footer is bound; setShowFooter rebinds the footer, while setEnable only
     * stores its value for the next bind.
     */
    private boolean showFooter = false;
    private boolean isEnable = true;

    private static final int FOOTER_LAYOUT = 1;
    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_FOOTER = 1;

    public BaseFooterRecyclerViewAdapter(Context mContext) {
        this.context = mContext;
        datas = new ArrayList<>();
    }

    protected abstract int getItemResourceLayout(int viewType);

    protected abstract int getFooterResourceLayout();

    /**
     * Inflates with attachToRoot false so RecyclerView attaches the view itself; any view type
     * besides item and footer yields null.
     */
    protected View getView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType),
                    parent, false);
        } else if (viewType == TYPE_FOOTER) {
            return LayoutInflater.from(parent.getContext()).inflate(getFooterResourceLayout(),
                    parent, false);
        }
        return null;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 to 2 are items and position 3 is the footer.
        if (position == datas.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The holder's class, not the view type, picks the binding; a holder of neither base class
        // is left unbound.
        if (holder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder) holder).bind(datas.get(position));
        } else if (holder instanceof BaseFooterViewHolder) {
            if (showFooter) {
                ((BaseFooterViewHolder) holder).showFooter();
            } else {
                ((BaseFooterViewHolder) holder).hideFooter();
            }
            ((BaseFooterViewHolder) holder).enable(isEnable);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever items are inserted or removed above
        // a row.
        return position;
    }

    @Override
    public int getItemCount() {
        int count;
        try {
            count = datas.size();
        } catch (Exception e) {
            return 0;
        }

        // One extra row for the footer, so an empty list still shows the footer at position 0.
        return count + 1;
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    public boolean isFooterPosition(int position) {
        return position == datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        // The footer always sits at index datas.size(), right after the last item.
        notifyItemChanged(datas.size());
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void add(T item) {
        datas.add(item);
        // The new item takes index size minus one, pushing the footer down by one.
        notifyItemInserted(datas.size() - 1);
    }

    public void addAll(List<T> data) {
        for (T item : data) {
            add(item);
        }
    }

    public void add(T item, int position) {
        datas.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Replaces only and never inserts; a negative position is ignored, and one past the end makes
     * List.set throw.
     */
    public void addOrUpdate(T item, int position) {
        if (position >= 0) {
            datas.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void addOrUpdate(T item) {
        // indexOf matches by equals, so an item equal to an existing one replaces the first match
        // in place.
        int index = datas.indexOf(item);
        if (index >= 0) {
            datas.set(index, item);
            notifyItemChanged(index);
        } else {
            add(item);
        }
    }

    /**
     * Each new item sends its own insert notification, and a full refresh follows once all items
     * are processed.
     */
    public void addOrUpdate(List<T> datas) {
        int l = datas.size();
        for (int i = 0; i < l; i++) {
            T item = datas.get(i);
            int index = this.datas.indexOf(item);
            if (index >= 0) {
                this.datas.set(index, item);
            } else {
                add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each unseen item is inserted at index 0, so new items end up in reverse input order: unseen
     * [A, B] on [X] gives [B, A, X].
     */
    public void addOrUpdateFromTop(List<T> datas) {
        int l = datas.size();
        for (int i = 0; i < l; i++) {
            T item = datas.get(i);
            int index = this.datas.indexOf(item);
            if (index >= 0) {
                this.datas.set(index, item);
            } else {
                add(item, 0);
            }
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Covers the -1 that remove(T) passes when the item is absent, so both misses are silent.
        if (position < 0 || position >= datas.size()) {
            return;
        }
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(T item) {
        // Removes the first element equal to item; absent items change nothing.
        remove(datas.indexOf(item));
    }

    public void clear() {
        // Afterwards only the footer row remains.
        datas.clear();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }
}
