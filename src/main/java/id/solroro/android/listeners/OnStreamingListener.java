/*
 * Single-method callback that passes the int position chosen for streaming.
 */
package id.solroro.android.listeners;

public interface OnStreamingListener {
    void onStreamingClick(int position);
}
