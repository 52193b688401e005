/*
 * Single-method callback that passes one String message to the implementer.
 */
package id.solroro.android.listeners;

public interface OnItemClickSubmitListener {
    void onSubmitDream(String message);
}
