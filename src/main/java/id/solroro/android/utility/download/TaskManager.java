/*
 * Runs each download on a new thread named after its id. The thread streams the HTTP body into
 * dir/fileName and posts start, progress, success and error callbacks to the main thread. The
 * running map, guarded by this object's lock, links each live id to its thread. A callback is
 * delivered only while that id still maps to the posting thread, so cancel, which removes the
 * entry, silences a download at once. Success and error remove the entry through finish, which
 * frees the id for reuse.
 */
package id.solroro.android.utility.download;

import android.os.Handler;
import android.os.Looper;

import id.solroro.android.utility.download.listener.LiteDownloadListener;
import id.solroro.android.utility.download.listener.LiteDownloader;
import id.solroro.android.utility.download.listener.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one downloader: each request is fetched over HTTP on its own thread into its folder
 * and file name, and its listener is told on the main thread. Ids run from 1 to 99 and are unique
 * among the downloads running, since each is also a notification id.
 */
public class TaskManager implements LiteDownloader {
    /**
     * The highest id. Ids wrap back to 1 after it.
     */
    private static final int MAX_ID = 99;
    private static TaskManager manager;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Maps each live id to its worker thread. It is read and written only under this object's
     * lock, by the synchronized methods.
     */
    private final Map<Integer, Thread> running = new HashMap<>();
    /**
     * The last id handed out. nextId starts its search just after it.
     */
    private int lastId = 0;

    /**
     * The instance is created lazily on the first call. The class lock makes sure only one is ever
     * built.
     */
    public static synchronized LiteDownloader getManager() {
        if (manager == null) {
            manager = new TaskManager();
        }
        return manager;
    }

    @Override
    public synchronized int add(final Request request) {
        final int id = nextId();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        }, "download-" + id);
        running.put(id, thread);
        thread.start();
        return id;
    }

    @Override
    public synchronized void cancel(int id) {
        Thread thread = running.remove(id);
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * lastId % 99 + 1 walks 1, 2, …, 99, 1. For example, lastId 99 gives 99 % 99 + 1 = 1. Ids
     * still in the map are skipped. Only add calls this, with the lock held.
     */
    private int nextId() {
        do {
            lastId = lastId % MAX_ID + 1;
        } while (running.containsKey(lastId));
        return lastId;
    }

    /**
     * Compares thread identity, not just the key. If the id was cancelled and reused by a newer
     * download, an older thread's callbacks and loop checks see false.
     */
    private synchronized boolean isRunning(int id, Thread thread) {
        return running.get(id) == thread;
    }

    /**
     * Removes the entry only if this thread still owns it, and returns whether it did. After a
     * cancel it returns false, so no final success or error is reported.
     */
    private synchronized boolean finish(int id, Thread thread) {
        return isRunning(id, thread) && running.remove(id) != null;
    }

    /**
     * Callbacks are checked again on the main thread, where cancel runs: one queued before a
     * cancel is dropped.
     */
    private void download(int id, Request request) {
        LiteDownloadListener listener = request.getCallBackListener();
        Thread self = Thread.currentThread();
        // onStart is queued first, so it reaches the listener before any progress for this id.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isRunning(id, self)) listener.onStart(id);
            }
        });
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getDownloadUrl()).openConnection();
            int code = connection.getResponseCode();
            // Any status other than 200, redirects included, becomes a DownloadException carrying
            // the code. onError later reports that code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloadException("HTTP " + code, code);
            }
            // This is -1 when the server sends no length, which keeps rate at 0 below.
            long max = connection.getContentLengthLong();
            File file = new File(request.getDir(), request.getFileName());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastRate = -1;
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    // Checked before writing each chunk. After a cancel the thread returns
                    // quietly: the bytes already written stay in the file, no callback is posted,
                    // and finally still disconnects.
                    if (!isRunning(id, self)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, 4096 bytes done of 8192 gives 4096 * 100 / 8192 = 50. The long
                    // arithmetic keeps done * 100 from overflowing int on large files.
                    int rate = max > 0 ? (int) (done * 100 / max) : 0;
                    // A progress post happens only when the whole percent changes, so a known
                    // length gives at most 101 posts. With an unknown length, only the first chunk
                    // posts.
                    if (rate != lastRate) {
                        lastRate = rate;
                        // Copied into a local that never changes, so the queued Runnable reports
                        // the count at this moment, not a later one.
                        long progress = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isRunning(id, self)) listener.onProgress(id, progress, max, rate);
                            }
                        });
                    }
                }
            }
            // Posted only after try-with-resources has closed both streams, so the file is
            // complete when onSuccess runs.
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (finish(id, self)) listener.onSuccess(id);
                }
            });
        } catch (Exception e) {
            // Failures other than HTTP status, such as I/O errors or a bad URL, report code -1.
            int code = e instanceof DownloadException ? ((DownloadException) e).code : -1;
            main.post(new Runnable() {
                @Override
                public void run() {
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than passing null.
                    if (finish(id, self)) listener.onError(id, String.valueOf(e.getMessage()), code);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Carries the HTTP status so the catch block can tell it apart from other failures.
     */
    private static class DownloadException extends Exception {
        final int code;

        DownloadException(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
