/*
 * Single-method callback with no arguments, invoked when a broadcast succeeds.
 */
package id.solroro.android.listeners;

public interface OnBroadcastListener {
    void onSuccessBroadcast();
}
