/*
 * Shared adapter for lists: subclasses supply the row layout for each view type and create the
 * holders. This class keeps the items in datas, binds any BaseItemViewHolder to the item at its
 * position, and reports inserts and clears to RecyclerView so rows animate or redraw.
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

/**
 * Adapter for a plain list of items, without a footer row.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * Starts empty, and getDatas returns this same list, so changes made through it skip the
     * notify calls.
     */
    protected List<T> datas;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context mContext) {
        this.context = mContext;
        datas = new ArrayList<>();
    }

    protected abstract int getItemResourceLayout(int viewType);

    protected View getView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType),
                parent, false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder) holder).bind(datas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void add(T item) {
        datas.add(item);
        // The new item's index is the size minus one, e.g. a list of 3 items gets index 3 for the
        // added item.
        notifyItemInserted(datas.size() - 1);
    }

    public void addAll(List<T> data) {
        // Each item is notified on its own, so adding 5 items to a list of 10 reports inserts at
        // 10 through 14.
        for (T item : data) {
            add(item);
        }
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }
}
