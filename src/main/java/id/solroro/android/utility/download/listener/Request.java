package id.solroro.android.utility.download.listener;

/**
 * What to download: the address, the folder and file name to write, and who is told.
 */
public interface Request {
    Request setDir(String dir);

    Request setDownloadUrl(String url);

    Request setFileName(String fileName);

    Request setCallBackListener(LiteDownloadListener listener);

    String getDir();

    String getDownloadUrl();

    String getFileName();

    LiteDownloadListener getCallBackListener();
}
