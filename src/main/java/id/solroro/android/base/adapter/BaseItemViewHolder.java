/*
 * Abstract holder for data rows: subclasses render one element in bind, and a tap anywhere on the
 * row passes the view and its current adapter position to the listener given at construction.
 */
package id.solroro.android.base.adapter;

import android.view.View;

import id.solroro.android.listeners.OnItemClickListener;

public abstract class BaseItemViewHolder<T> extends BaseViewHolder implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    public BaseItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    public abstract void bind(T data);

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
