package id.solroro.android.listeners;

/**
 * Progress passes two ints and a result flag. Cancellation has its own callback.
 */
public interface OnDownloadCallbackListener {
    void onProgress(int dw, int ti, boolean result);
    void onCancelation();
}
