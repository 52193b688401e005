/*
 * Single-method callback that passes the int position whose reply was clicked.
 */
package id.solroro.android.listeners;

public interface OnReplyClickListener {
    void onReplyClick(int position);
}
