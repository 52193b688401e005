/*
 * Holds one download's settings. Each setter stores its value and returns this same object, so
 * calls chain, and the getters hand the values to the downloader. getRequest returns a fresh empty
 * instance on each call, and any field left unset stays null.
 */
package id.solroro.android.utility.download;

import id.solroro.android.utility.download.listener.LiteDownloadListener;
import id.solroro.android.utility.download.listener.Request;

/**
 * A download request, built with its setters.
 */
public class DownloadRequest implements Request {
    private String dir;
    private String url;
    private String fileName;
    private LiteDownloadListener listener;

    public static Request getRequest() {
        return new DownloadRequest();
    }

    @Override
    public Request setDir(String dir) {
        this.dir = dir;
        return this;
    }

    @Override
    public Request setDownloadUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public Request setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    @Override
    public Request setCallBackListener(LiteDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public String getDir() {
        return dir;
    }

    @Override
    public String getDownloadUrl() {
        return url;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public LiteDownloadListener getCallBackListener() {
        return listener;
    }
}
