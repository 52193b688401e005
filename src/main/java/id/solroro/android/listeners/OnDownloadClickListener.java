/*
 * Single-method callback that passes an int position rather than the item.
 */
package id.solroro.android.listeners;

public interface OnDownloadClickListener {
    void onDownloadClick(int position);
}
