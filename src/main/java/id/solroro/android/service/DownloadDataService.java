/*
 * Runs as a foreground service with a progress notification while the shared download manager
 * fetches each item under a time-stamped name. The first start begins a download at once. Each
 * success removes the finished item from datas and starts the new head with the same URL choice,
 * and the service stops when the finished item was the last one. An error cancels the running
 * request, deletes its file and stops the service.
 */
package id.solroro.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import id.solroro.android.models.DataItem;
import id.solroro.android.service.receiver.DataReceiver;
import id.solroro.android.utility.DownloadUtil;
import id.solroro.android.utility.NotificationUtil;
import id.solroro.android.utility.download.DownloadRequest;
import id.solroro.android.utility.download.TaskManager;
import id.solroro.android.utility.download.listener.LiteDownloadListener;
import id.solroro.android.utility.download.listener.LiteDownloader;
import id.solroro.android.utility.download.listener.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static id.solroro.android.utility.DownloadUtil.changeFormat;
import static id.solroro.android.utility.DownloadUtil.createDirectory;
import static id.solroro.android.utility.DownloadUtil.externalPathFile;
import static id.solroro.android.utility.DownloadUtil.getExtension;

/**
 * Downloads data files to external storage one after another. Items started while one downloads,
 * or added through setEnqueue, follow the current one.
 */
public class DownloadDataService extends Service implements LiteDownloadListener {
    private static final String TAG = DownloadDataService.class.getSimpleName();
    private static final int MAX = 100;

    private final MyBinder binder = new MyBinder();

    /**
     * Static and indexed by download id, with room for ids 0 to 99; onProgress and onSuccess fetch
     * the builder by the callback's id.
     */
    private static NotificationCompat.Builder[] nlist = new NotificationCompat.Builder[MAX];
    private LiteDownloader manager;
    /**
     * The head is the running item; later entries wait in the order they were added.
     */
    private List<DataItem> datas;

    private int downloadId;

    /**
     * Name of the latest download; removeRunningDownload rebuilds the file path from it.
     */
    private String filename;
    private DataItem data;

    private Context context;

    public DownloadDataService() {
    }

    public class MyBinder extends Binder {
        public DownloadDataService getService() {
            return DownloadDataService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = TaskManager.getManager();
        context = this;
        NotificationUtil.init(context);
        datas = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // datas holds the running item until the service stops.
        if (!datas.isEmpty()) {
            // Queued only: the item starts when the running download succeeds and it reaches the
            // head.
            setEnqueue(intent.<DataItem>getParcelableExtra("data"));
            return START_NOT_STICKY;
        }
        data = intent.getParcelableExtra("data");
        datas.add(data);
        // Uses the first attached file's path when getFile is non-null, else getUrl_file.
        String url_file = data.getFile() == null ? data.getUrl_file() : data.getFile().get(0).getPath_file();
        startDownload(url_file, DownloadUtil.externalPathFile());
        return START_NOT_STICKY;
    }

    public void startDownload(String url, String path) {
        createDirectory(path);
        // Only "pptx" gets a leading dot, so "pptx" becomes ".pptx". Other types are used exactly
        // as getExtension returns them.
        String extensions = getExtension(url).equalsIgnoreCase("pptx") ? "."+getExtension(url) : getExtension(url);
        // For a "pptx" link the name is "enagicFiles-", then changeFormat of the current time,
        // then ".pptx".
        filename = "enagicFiles-" + changeFormat(new Date())+extensions;
        Request request = DownloadRequest.getRequest()
                .setDir(path)
                .setDownloadUrl(url)
                .setCallBackListener(this)
                .setFileName(filename);
        // The returned id serves as the notification id, the nlist index, the receiver extra and
        // the foreground id.
        downloadId = manager.add(request);
        Intent intent = new Intent(context, DataReceiver.class);
        intent.putExtra(DataReceiver.ID, downloadId);
        NotificationCompat.Builder notificationCompat = NotificationUtil
                .createNotificationDownload(downloadId,
                        getApplicationContext(),
                        data.getTitle(),
                        "Download in progress",
                        intent);
        nlist[downloadId] = notificationCompat;
        // Each new download calls this again with its own id and notification.
        startForeground(downloadId, notificationCompat.build());
    }

    /**
     * Appends without starting anything; onSuccess picks the item up once it reaches the head.
     */
    public void setEnqueue(DataItem item){
        datas.add(item);
    }

    public void removeRunningDownload(int id) {
        // Cancels first, then deletes the file of the latest startDownload whatever id is passed,
        // then stops the service.
        manager.cancel(id);
        java.io.File file = new java.io.File(externalPathFile() + filename);
        file.delete();
        Intent intent = new Intent(context, DownloadDataService.class);
        stopService(intent);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        return binder;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public void onStart(int id) {

    }

    @Override
    public void onProgress(int id, long progress, long progressMax, int progressRate) {
        NotificationUtil.changeProgress(progressRate, nlist[id], id);
    }

    @Override
    public void onSuccess(int id) {
        Intent intent = new Intent(context, DownloadDataService.class);
        // Marks the finished notification full before the next download starts or the service
        // stops.
        NotificationUtil.changeProgress(100,nlist[id],id);
        // More than one entry means an item waits behind the finished one.
        if (datas.size() > 1) {
            // Removes the finished item by equality: with [A, B, C], finishing A leaves [B, C],
            // and B starts next.
            datas.remove(data);
            data = datas.get(0);
            // As for the first item: the first attached file's path, else getUrl_file.
            String url_file = data.getFile() == null ? data.getUrl_file() : data.getFile().get(0).getPath_file();
            startDownload(url_file, DownloadUtil.externalPathFile());
        }else{
            stopService(intent);
        }

    }

    @Override
    public void onError(int id, String errorMsg, int errorCode) {
        // Errors end the whole service rather than moving on to the next queued item.
        removeRunningDownload(id);
    }
}
