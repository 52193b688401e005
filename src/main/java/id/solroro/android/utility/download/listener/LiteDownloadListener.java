package id.solroro.android.utility.download.listener;

/**
 * Told of one download's start, progress, success or error, on the main thread.
 */
public interface LiteDownloadListener {
    void onStart(int id);

    void onProgress(int id, long progress, long progressMax, int progressRate);

    void onSuccess(int id);

    void onError(int id, String errorMsg, int errorCode);
}
