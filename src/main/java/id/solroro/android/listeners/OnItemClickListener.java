/*
 * Click callback that passes both the clicked View and its int position.
 */
package id.solroro.android.listeners;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
