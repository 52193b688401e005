/*
 * Downloads one curriculum audio or video file into internal storage as a foreground service with
 * a progress notification, then records the saved path in the database. onStartCommand fixes the
 * current item, its type and its category in fields. startDownload then names the file, hands the
 * request to the shared download manager and shows the notification, and the manager calls
 * onProgress, onSuccess or onError on this service. Clients bound through MyBinder can register a
 * progress listener, read the current item or cancel it. Success inserts or updates the row for
 * the item and category, posts a bus event and stops the service; an error cancels, deletes the
 * target file and stops.
 */
package id.solroro.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.event.DownloadEvent;
import id.solroro.android.event.DownloadServiceEvent;
import id.solroro.android.listeners.OnDownloadCallbackListener;
import id.solroro.android.models.CurriculumAudio;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.models.CurriculumVideo;
import id.solroro.android.service.bus.Bus;
import id.solroro.android.service.receiver.CurriculumReceiver;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.utility.NotificationUtil;
import id.solroro.android.utility.download.DownloadRequest;
import id.solroro.android.utility.download.TaskManager;
import id.solroro.android.utility.download.listener.LiteDownloadListener;
import id.solroro.android.utility.download.listener.LiteDownloader;
import id.solroro.android.utility.download.listener.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static id.solroro.android.utility.DownloadUtil.changeFormat;
import static id.solroro.android.utility.DownloadUtil.createDirectory;
import static id.solroro.android.utility.DownloadUtil.getExtension;
import static id.solroro.android.utility.DownloadUtil.internalPathFile;

public class DownloadCurriculumService extends Service implements LiteDownloadListener {
    private static final String TAG = DownloadCurriculumService.class.getSimpleName();
    private static final int MAX = 100;

    /**
     * Handed to bound clients; its getService returns this running instance, so callers reach
     * setOnDownloadCallbackListener, getCurrentDownload and removeRunningDownload directly.
     */
    private final MyBinder binder = new MyBinder();

    /**
     * Static and indexed by download id, so it has room for builders with ids 0 to 99; onProgress
     * looks up the builder for the id it is given to update that notification.
     */
    private static NotificationCompat.Builder[] nlist = new NotificationCompat.Builder[MAX];
    private LiteDownloader manager;
    List<DownloadEvent> datas;
    List<Integer> categoryList;


    int downloadId;

    /**
     * Set per download by startDownload; filename is read again by removeRunningDownload, and both
     * paths are what the database row receives on success.
     */
    private String pathVideo = "", pathAudio = "", filename = "";
    int category;

    CurriculumEntity curriculumEntity;
    CurriculumVideo dataVideo;
    CurriculumAudio dataAudio;
    CurriculumItem curriculumItem;
    private Context context;

    /**
     * Null until a bound client registers one; each call to it in this class is guarded by a null
     * check.
     */
    OnDownloadCallbackListener onDownloadCallbackListener;

    public void setOnDownloadCallbackListener(OnDownloadCallbackListener onDownloadCallbackListener) {
        this.onDownloadCallbackListener = onDownloadCallbackListener;
    }

    public DownloadCurriculumService() {
    }

    public class MyBinder extends Binder {
        public DownloadCurriculumService getService() {
            return DownloadCurriculumService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The shared manager runs the requests, and NotificationUtil is initialised here before
        // startDownload builds any notification.
        manager = TaskManager.getManager();
        context = this;
        NotificationUtil.init(context);
        categoryList = new ArrayList<>();
        datas = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadEvent event = intent.getParcelableExtra("data");
        // One download per run, as the lists' "Sedang Download" says: the fields below belong to
        // the running one until its end stops the service.
        if (curriculumItem != null) {
            Toast.makeText(context, "Sedang Download", Toast.LENGTH_SHORT).show();
            return START_NOT_STICKY;
        }
        datas.add(event);
        curriculumItem = event.getCurriculumItem();
        dataVideo = event.getCurriculumVideo();
        dataAudio = event.getCurriculumAudio();
        // category must be set before startDownload, which uses it both to query the existing row
        // and to pick the file name prefix; an absent extra gives 0.
        category = intent.getIntExtra("category", 0);
        // Audio items go to the audio folder; anything else goes to the video folder.
        String pathURI = internalPathFile(context, dataAudio != null ? "/audio/curriculum/" : "/video/curriculum/");
        // Video links come from the intent's "url" extra, while audio links come from the audio
        // model itself.
        String url_file = dataVideo != null ? intent.getStringExtra("url") : dataAudio.getPath_file();
        startDownload(url_file, pathURI);
        return START_NOT_STICKY;
    }

    /**
     * Only records the event and its category in the lists; it does not start a download itself.
     */
    public void setEnqueue(DownloadEvent event, int category) {
        categoryList.add(category);
        datas.add(event);
    }

    public CurriculumItem getCurrentDownload() {
        return curriculumItem;
    }

    public void startDownload(String url, String path) {
        createDirectory(path);
        // Looked up before the download starts; onSuccess treats null here as the signal to insert
        // rather than update.
        curriculumEntity = showDataWhere(curriculumItem);
        // When category matches none of the three levels, filename keeps its previous value ("" on
        // a first run) and neither path is set.
        if (category == ConstCurriculum.BEGINNER_FRAGMENT) {
            // The name is the prefix, then changeFormat of the current time, then whatever
            // getExtension returns for the URL.
            filename = dataAudio != null ? "enagicAudioBegin-" + changeFormat(new Date()) + getExtension(url)
                    : "enagicVideoBegin-" + changeFormat(new Date()) + getExtension(url);
            // Only the path for the type being downloaded is written; the other keeps its value.
            if (dataAudio != null) {
                pathAudio = internalPathFile(context, "/audio/curriculum/") + filename;
            } else {
                pathVideo = internalPathFile(context, "/video/curriculum/") + filename;
            }
        } else if (category == ConstCurriculum.INTERMEDIATE_FRAGMENT) {
            filename = dataAudio != null ? "enagicAudioInter-" + changeFormat(new Date()) + getExtension(url)
                    : "enagicVideoInter" + changeFormat(new Date()) + getExtension(url);
            if (dataAudio != null) {
                pathAudio = internalPathFile(context, "/audio/curriculum/") + filename;
            } else {
                pathVideo = internalPathFile(context, "/video/curriculum/") + filename;
            }
        } else if (category == ConstCurriculum.ADVANCED_FRAGMENT) {
            filename = dataAudio != null ? "enagicAudioAdv-" + changeFormat(new Date()) + getExtension(url)
                    : "enagicVideoAdv" + changeFormat(new Date()) + getExtension(url);
            if (dataAudio != null){
                pathAudio = internalPathFile(context, "/audio/curriculum/") + filename;
            }else{
                pathVideo = internalPathFile(context, "/video/curriculum/") + filename;
            }

        }
        Request request = DownloadRequest.getRequest()
                .setDir(path)
                .setDownloadUrl(url)
                .setCallBackListener(this)
                .setFileName(filename);
        // The returned id becomes the notification id, the nlist index, the receiver extra and the
        // foreground id.
        downloadId = manager.add(request);
        // Carries the download id under CurriculumReceiver.ID and is passed to the notification
        // builder.
        Intent intent = new Intent(context, CurriculumReceiver.class);
        intent.putExtra(CurriculumReceiver.ID, downloadId);
        // Titles of up to 20 characters are shown whole; a 25-character title is cut to its first
        // 20 characters followed by " ...".
        NotificationCompat.Builder notificationCompat = NotificationUtil
                .createNotificationDownload(downloadId,
                        getApplicationContext(),
                        curriculumItem.getTitle().length() < 21 ? curriculumItem.getTitle() : curriculumItem.getTitle().subSequence(0, 20) + " ...",
                        "Download in progress",
                        intent);
        nlist[downloadId] = notificationCompat;
        // Runs the service in the foreground with this notification while the download is in
        // progress.
        startForeground(downloadId, notificationCompat.build());

    }

    /**
     * Deletes only the file of the latest startDownload, whatever id is given, hides the bound
     * list's progress ring, then stops the service.
     */
    public void removeRunningDownload(int id) {
        // Cancels the request in the manager before the file is deleted and the listener is told.
        manager.cancel(id);
        String path = dataAudio != null ? internalPathFile(context, "/audio/curriculum/") : internalPathFile(context, "/video/curriculum/");
        File file = new File(path + filename);
        file.delete();
        if (onDownloadCallbackListener != null)
            onDownloadCallbackListener.onProgress(curriculumItem.getId(), 0, true);
        Intent intent = new Intent(context, DownloadCurriculumService.class);
        stopService(intent);
    }


    private CurriculumEntity showDataWhere(CurriculumItem curriculumItem) {
        // The query depends on the category field, which onStartCommand sets before startDownload
        // calls this.
        return DatabaseConfig.getDataCurriculumWhere(EnagicDatabase.instance(context), curriculumItem, category);
    }

    /**
     * Writes both paths. The type not downloaded in this run keeps "" (an instance runs one
     * download).
     */
    private void addToDatabase(CurriculumItem data) {
        CurriculumEntity curriculumEntity = new CurriculumEntity();
        curriculumEntity.setCategory(category);
        curriculumEntity.setPathAudio(pathAudio);
        curriculumEntity.setPathVideo(pathVideo);
        curriculumEntity.setCurriculumItem(data);
        DatabaseConfig.addDataCurriculum(EnagicDatabase.instance(this), curriculumEntity);
    }

    private void updateToDatabase(CurriculumEntity entity) {
        // A row that already has an audio path keeps it and gets this run's pathVideo only when
        // its video path is empty: audio "a.mp3" with video "" becomes audio "a.mp3" with this
        // run's video path. A row without an audio path gets this run's pathAudio instead.
        if (!entity.getPathAudio().equals("") && entity.getPathAudio() != null) {
            if (entity.getPathVideo().equals("") || entity.getPathVideo() == null) {
                entity.setPathVideo(pathVideo);
            }
        } else {
            entity.setPathAudio(pathAudio);
        }
        DatabaseConfig.updateData(EnagicDatabase.instance(this), entity);
    }

    @Override
    public void onStart(int id) {

    }

    @Override
    public void onProgress(int id, long progress, long progressMax, int progressRate) {
        // Updates the notification builder stored for this id with the percentage.
        NotificationUtil.changeProgress(progressRate, nlist[id], id);
        // The listener gets the item id, the rate, and a done flag that is true only when the rate
        // is exactly 100.
        if (onDownloadCallbackListener != null)
            onDownloadCallbackListener.onProgress(curriculumItem.getId(), progressRate, progressRate == 100);

    }

    @Override
    public void onSuccess(int id) {
        // A row found when the download started is updated; otherwise a new one is inserted.
        if (curriculumEntity == null) {
            addToDatabase(curriculumItem);
        } else {
            updateToDatabase(curriculumEntity);
        }
        // The level fragments refresh their rows on this event.
        Bus.post(new DownloadServiceEvent(true, category));

        // Ends the service once the row is written and the event posted.
        Intent intent = new Intent(context, DownloadCurriculumService.class);
        stopService(intent);
    }

    @Override
    public void onError(int id, String errorMsg, int errorCode) {
        // Any manager error is handled like a cancel: the file is deleted and the service stops.
        removeRunningDownload(id);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same binder to every client, so each one reaches this instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }
}
