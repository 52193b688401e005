package id.solroro.android.listeners;

/**
 * Progress passes the downloading lesson's id, its percentage and whether it is done.
 * Cancellation has its own callback.
 */
public interface OnDownloadCallbackListener {
    void onProgress(int downloadId, int downloadedPercents, boolean isCompleted);
    void onCancelation();
}
