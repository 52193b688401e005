/*
 * Abstract holder for the footer row, which the adapters show or hide and enable from their stored
 * flags.
 */
package id.solroro.android.base.adapter;

import android.view.View;

public abstract class BaseFooterViewHolder extends BaseViewHolder {

    public BaseFooterViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void showFooter();

    public abstract void hideFooter();

    public abstract void enable(boolean enable);
}
