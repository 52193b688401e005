package id.solroro.android.utility.download.listener;

/**
 * Runs downloads. add returns the download's id; cancel stops it without reporting an error.
 */
public interface LiteDownloader {
    int add(Request request);

    void cancel(int id);
}
