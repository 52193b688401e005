/*
 * Same list-plus-footer adapter shape as the footer adapter, but item rows use two view types,
 * TYPE_LEFT and TYPE_RIGHT, both inflated through getItemResourceLayout(viewType) so a subclass
 * can choose a layout per side. Binding still goes by holder class: item holders receive
 * datas.get(position), and footer holders receive the show and enable flags. The footer sits at
 * position datas.size(), and each mutation method notifies RecyclerView of its change.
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

public abstract class BaseMessageRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> datas;
    protected OnItemClickListener onItemClickListener;

    /**
     * Applied only when the footer holder is bound; setShowFooter triggers that rebind, setEnable
     * does not.
     */
    private boolean showFooter = false;
    private boolean isEnable = true;

    private static final int FOOTER_LAYOUT = 1;
    protected static final int TYPE_LEFT = 2;
    protected static final int TYPE_RIGHT = 3;
    protected static final int TYPE_FOOTER = 1;

    public BaseMessageRecyclerViewAdapter(Context mContext) {
        this.context = mContext;
        datas = new ArrayList<>();
    }

    protected abstract int getItemResourceLayout(int viewType);

    protected abstract int getFooterResourceLayout();

    /**
     * Left and right rows both go through getItemResourceLayout with their own view type, so one
     * method serves both sides; an unrecognised type returns null.
     */
    protected View getView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LEFT) {
            return LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType),
                    parent, false);
        } else if (viewType == TYPE_RIGHT) {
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
    public void onBindViewHolder(VH holder, int position) {
        // Dispatch uses the holder's class, so a holder that is neither item nor footer is left
        // unbound.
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
        // The position serves as the id, so ids move when rows are inserted or removed above.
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

        // The extra one is the footer row, present even when there are no messages.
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
        // Rebinds the footer, which lives at index datas.size().
        notifyItemChanged(datas.size());
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void add(T item) {
        datas.add(item);
        // The appended item lands at index size minus one, just above the footer.
        notifyItemInserted(datas.size() - 1);
    }

    public void addAll(List<T> data) {
        for (T result : data) {
            add(result);
        }
    }

    public void add(T item, int position) {
        datas.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Only replaces an existing slot; negative positions are skipped, and a position at or past
     * size makes List.set throw.
     */
    public void addOrUpdate(T item, int position) {
        if (position >= 0) {
            datas.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void addOrUpdate(T item) {
        // Matching relies on equals, so the first equal element is replaced in place instead of
        // being added again.
        int index = datas.indexOf(item);
        if (index >= 0) {
            datas.set(index, item);
            notifyItemChanged(index);
        } else {
            add(item);
        }
    }

    /**
     * Inserts notify one by one, then a full refresh covers the in-place replacements.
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
     * Unseen items each go to index 0, so they appear in reverse order: unseen [A, B] on [X]
     * becomes [B, A, X].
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
        // Also absorbs the -1 from remove(T) when the item is not in the list.
        if (position < 0 || position >= datas.size()) {
            return;
        }

        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(T item) {
        // Removes the first element equal to item; nothing happens when it is absent.
        remove(datas.indexOf(item));
    }

    public void clear() {
        // Leaves just the footer row visible.
        datas.clear();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }
}
