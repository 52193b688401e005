/*
 * Drives the Data screens under Robolectric against a local ApiServer whose JSON db the tests edit
 * in place. Each such edit is made under the server's lock and undone in a finally block, so later
 * tests see the original items. Three shadows cover what a device does and Robolectric does not:
 * making a public download folder, a query that takes a moment, and a peekService that returns the
 * binder a test puts in PeekService.running. setUp logs in, resets the database singleton and
 * collects uncaught exceptions from other threads into crashes, which tearDown requires to be
 * empty. Helpers open screens and wait for their server data, tap rows, and act as the system
 * does: starting DownloadDataService from its queued intent, or finishing a DownloadManager
 * request by copying the file and broadcasting completion.
 */
package id.solroro.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import id.solroro.android.activitys.DataActivity;
import id.solroro.android.activitys.DataDetailActivity;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.DataEntity;
import id.solroro.android.fragments.data.DataDetailFragment;
import id.solroro.android.models.DataItem;
import id.solroro.android.service.DownloadDataService;
import id.solroro.android.service.receiver.DataReceiver;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config shadows replace Robolectric's for every test in the class, so all download requests,
 * queries and receiver peeks made by the app go through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DataTest.Target28Request.class, DataTest.PeekService.class, DataTest.ProviderQuery.class})
public class DataTest {
    /**
     * Robolectric's request shadow allows only the standard public folders, the API 29+ rule for
     * apps that target 29 or more; this app targets 28, where any public folder is made. As on a
     * device, that folder lies in the external storage directory.
     */
    @Implements(DownloadManager.Request.class)
    public static class Target28Request extends ShadowDownloadManager.ShadowRequest {
        /**
         * Robolectric injects the Request being shadowed here, so the override can return it for
         * call chaining, as the platform method does.
         */
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // The folder is made under the same external storage root that the downloads field
            // uses, so the tests find the app's files there.
            java.io.File dir = new java.io.File(Environment.getExternalStorageDirectory(), dirType);
            // Needed because completeDownload copies straight into the destination path, and
            // Files.copy fails when the parent folder is missing; mkdirs just returns false when
            // the folder already exists.
            dir.mkdirs();
            // The inherited helper records base plus subPath as the destination, which
            // completeDownload later reads back with getDestination.
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    /**
     * The platform's query asks the downloads provider and takes a moment; Robolectric's returns at
     * once, so a screen's progress poll would post to the main thread faster than it can idle.
     */
    @Implements(DownloadManager.class)
    public static class ProviderQuery extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            try {
                // A pause of one millisecond per query keeps a repeating poll from flooding the
                // main thread; an interrupt is set again rather than dropped, so a thread being
                // stopped still sees it.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The inherited query still answers from the shadow's recorded requests, so the status
            // that completeDownload sets is what the screen's poll reads.
            return super.query(query);
        }
    }

    /** The platform's peekService: the running download service's binder; Robolectric's gives none. */
    @Implements(BroadcastReceiver.class)
    public static class PeekService extends ShadowBroadcastReceiver {
        /**
         * Static because the peekService implementation has to reach it from a test. runDownload
         * sets it to the started service's binder, and the cancel test sets it to null to model no
         * running service.
         */
        static IBinder running;
        /**
         * Records that some receiver asked for the service at all, so a test can see a cancel
         * arrive even when it finds no service; setUp clears it for each test.
         */
        static boolean peeked;

        @Implementation
        protected IBinder peekService(Context context, Intent service) {
            peeked = true;
            return running;
        }
    }

    private Application app;
    private String base;
    // Folder that the app's downloads land in; tests count, name and size the files here.
    private final File downloads = new File(Environment.getExternalStorageDirectory(), "EnagicDownload");
    /** The last screen opened; tests end it as the system would. */
    private ActivityController<? extends Activity> screen;
    /** Exceptions thrown on other threads: on a device each ends the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
        base = TestSupport.server().url();
        // Drops the cached database instance, so rows stored in an earlier test are not seen
        // through it.
        EnagicDatabase.destroyInstance();
        // Granted before any screen opens, so checks for this permission pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // As on a device, binding with no flags connects to no service until one runs; tests run it.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadDataService.class));
        // The field is static and outlives each test, so it is cleared here.
        PeekService.peeked = false;
        // Exceptions on worker threads do not fail a JUnit test by themselves; collecting them
        // lets tearDown fail the test that caused them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void tearDown() {
        // The default handler is restored for later tests. Comparing the list's string with []
        // puts every collected exception into the failure message.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());
    }

    /** Whether a data screen's download progress poll still runs. */
    private static boolean polling() {
        // Walks every live thread's stack and returns true when any frame belongs to a class in
        // the fragments.data package; this is how a screen's progress poll is detected without
        // holding a reference to it.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("id.solroro.android.fragments.data.")) return true;
            }
        }
        return false;
    }

    /** The stand-in's item with that id. */
    private static JsonObject item(int id) throws Exception {
        // Returns the server's live JSON object, so edits to it change what later requests are
        // served; callers hold the server lock while they edit.
        for (JsonElement item : TestSupport.server().db.getAsJsonObject("data").getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("data_id").getAsInt() == id) return item.getAsJsonObject();
        }
        // Fails with the id as its message, e.g. item(9) when no item has data_id 9.
        throw new AssertionError(id);
    }

    private Activity detail(int id, String title) throws Exception {
        // A plain launched activity calls the real start, so the intent and extras that
        // DataDetailActivity.start builds are what the detail screen is then built from.
        DataDetailActivity.start(Robolectric.setupActivity(Activity.class), id);
        // Kept in screen so that a test can run the pause, stop and destroy a system would.
        screen = Robolectric.buildActivity(DataDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity activity = screen.get();
        // The title appears only once the item's server reply has been shown.
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(activity).contains(title));
        return activity;
    }

    private Intent played() throws Exception {
        // Lets ButterKnife's click debouncing (one click a main-loop turn) re-enable.
        TestSupport.waitUntil(() -> true);
        // Each call pops the oldest recorded activity start, so every start the app makes has to
        // be consumed in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Activity dataScreen() throws Exception {
        DataActivity.start(Robolectric.setupActivity(Activity.class));
        screen = Robolectric.buildActivity(DataActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity activity = screen.get();
        // Waits for both the adapter counts, which change as soon as data arrives, and the child
        // views, which exist only after layout. With the served items that means two brochures,
        // one video and two slider pages.
        TestSupport.waitUntil(() -> count(activity, R.id.rv_brosur) == 2 && count(activity, R.id.rv_video) == 1
                && ((ViewPager) activity.findViewById(R.id.viewpager)).getChildCount() == 2
                && ((RecyclerView) activity.findViewById(R.id.rv_video)).getChildCount() == 1);
        return activity;
    }

    private static int count(Activity activity, int id) {
        // Counts adapter items, not laid-out children, so it reflects the data received even for
        // items off screen.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static void tap(Activity activity, int rowId, int position) throws Exception {
        RecyclerView row = activity.findViewById(rowId);
        // The holder is null until the RecyclerView has laid that position out, so the click waits
        // for it.
        TestSupport.waitUntil(() -> row.findViewHolderForAdapterPosition(position) != null);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void dataScreenFillsItsSliderAndRowsFromTheServer() throws Exception {
        Activity activity = dataScreen();
        // The presentation row holds one item. With every row filled, none of the four no-data
        // labels shows.
        assertEquals(1, count(activity, R.id.rv_presentasi));
        List<String> texts = TestSupport.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Data", "Brosur Produk", "Brosur Perawatan",
                "Presentasi Bisnis", "Video Pengenalan")));
        for (int id : new int[]{R.id.tv_nodata_1, R.id.tv_nodata_2, R.id.tv_nodata_3, R.id.tv_nodata_4}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void anEmptyRowShowsItsNoDataLabel() throws Exception {
        ApiServer server = TestSupport.server();
        JsonArray items = server.db.getAsJsonObject("data").getAsJsonArray("items");
        JsonElement presentation;
        // Index 2 is the presentation item. Removing it empties rv_presentasi, so tv_nodata_2
        // shows while tv_nodata_1 stays gone.
        synchronized (server) {
            presentation = items.remove(2);
        }
        try {
            Activity activity = dataScreen();
            assertEquals(0, count(activity, R.id.rv_presentasi));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nodata_2).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_nodata_1).getVisibility());
        } finally {
            synchronized (server) {
                // Put back at the end of the array rather than at index 2; item() looks items up
                // by data_id, so the order does not matter to it.
                items.add(presentation);
            }
        }
    }

    @Test
    public void aStarterPackVideoWithNoAttachedFileStreamsItsAddress() throws Exception {
        ApiServer server = TestSupport.server();
        JsonObject video = item(4);
        JsonElement file = video.get("file");
        synchronized (server) {
            // JsonNull keeps the key present with a null value, so the tap falls back to the
            // video's address, base + /files/lesson.mp4.
            video.add("file", JsonNull.INSTANCE);
        }
        try {
            tap(dataScreen(), R.id.rv_video, 0);
            assertEquals(base + "/files/lesson.mp4", played().getStringExtra("path"));
        } finally {
            synchronized (server) {
                video.add("file", file);
            }
        }
    }

    @Test
    public void leavingDataScreensBeforeTheirRepliesCrashesNothing() throws Exception {
        Activity activity = dataScreen();
        // Records the detail intent for item 4 without building it; a screen built from it below
        // is torn down right after setup, before its reply arrives.
        DataDetailActivity.start(activity, 4);
        Intent detail = shadowOf(app).getNextStartedActivity();
        ApiServer server = TestSupport.server();
        synchronized (server) {
            // The presentation row comes back empty.
            item(3).addProperty("category", "none");
        }
        try {
            assertEquals(List.of(), TestSupport.crashesAfterReplies(() -> {
                // Each screen here is destroyed straight after setup, so its replies land on a
                // destroyed screen; the returned list of crashes must be empty.
                Robolectric.buildActivity(DataActivity.class).setup().pause().stop().destroy();
                Robolectric.buildActivity(DataDetailActivity.class, detail).setup().pause().stop().destroy();
                // The starter pack list then replaces the rows, and back brings the rows again,
                // the same case of views swapped while their data loads, this time inside one
                // activity.
                activity.findViewById(R.id.tv_starter_pack).performClick();
                TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_data_download) != null);
                activity.onBackPressed();
                TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_brosur) != null);
            }));
        } finally {
            synchronized (server) {
                // Restores pptx, the category item 3 is served with otherwise.
                item(3).addProperty("category", "pptx");
            }
        }
    }

    @Test
    public void slidesAndStarterPackVideosStream() throws Exception {
        Activity activity = dataScreen();
        ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        Intent intent = played();
        assertEquals(2, intent.getIntExtra("mode", 0));
        assertEquals(base + "/files/testimoni.mp4", intent.getStringExtra("path"));

        tap(activity, R.id.rv_video, 0);
        intent = played();
        assertEquals(2, intent.getIntExtra("mode", 0));
        assertEquals(base + "/files/lesson.mp4", intent.getStringExtra("path"));
    }

    /** The screen's next start of the download service. */
    private Intent downloadStart() {
        // Pops started-service intents in order and skips any without a data extra, returning the
        // first that carries one.
        Intent start;
        do {
            start = shadowOf(app).getNextStartedService();
        } while (!start.hasExtra("data"));
        return start;
    }

    /** Runs the download service the screen started, as the system would. */
    private DownloadDataService runDownload() {
        Intent start = downloadStart();
        // Binds before starting, so PeekService.running holds this service's binder when a cancel
        // peeks for it; startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<DownloadDataService> controller = Robolectric.buildService(DownloadDataService.class, start).create();
        PeekService.running = controller.get().onBind(start);
        return controller.startCommand(0, 1).get();
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing text into the string null, so a wait on it keeps polling
        // instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void tappingABrochureDownloadsItsFileWithAProgressNotification() throws Exception {
        tap(dataScreen(), R.id.rv_brosur, 0);
        DownloadDataService service = runDownload();
        // The foreground notification carries the item's title and one CANCEL action, which the
        // cancel test fires.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Brosur Produk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("CANCEL", notification.actions[0].title.toString());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Progress is posted through NotificationManager, so the wait rereads the first posted
        // notification until it says Downloaded: 100%.
        TestSupport.waitUntil(() -> text(shadowOf(manager).getAllNotifications().get(0)).equals("Downloaded: 100%"));
        File[] files = downloads.listFiles();
        assertEquals(1, files.length);
        // The name is enagicFiles-, nine digits and the source's extension, and the size must
        // match the served brochure byte for byte.
        assertTrue(files[0].getName(), files[0].getName().matches("enagicFiles-\\d{9}\\.jpg"));
        assertEquals(new File("stubs/server/files/brosur.jpg").length(), files[0].length());
        // The service stops itself once its download is done.
        assertEquals(DownloadDataService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aFileTappedWhileAnotherDownloadsFollowsIt() throws Exception {
        ApiServer server = TestSupport.server();
        JsonObject presentation = item(3);
        JsonElement url = presentation.get("url_file");
        synchronized (server) {
            // The attached file is the one downloaded.
            presentation.addProperty("url_file", "{base}/files/thumb.jpg");
        }
        try {
            Activity activity = dataScreen();
            tap(activity, R.id.rv_brosur, 0);
            tap(activity, R.id.rv_presentasi, 0);
            // The system hands the running service both starts in turn.
            DownloadDataService service = Robolectric.buildService(DownloadDataService.class).create().get();
            service.onStartCommand(downloadStart(), 0, 1);
            service.onStartCommand(downloadStart(), 0, 2);
            // The stop comes only after both downloads have finished.
            TestSupport.waitUntil(() -> shadowOf(app).getNextStoppedService() != null);
            // Each once, after the other; names are enagicFiles-HHmmssSSS.ext.
            List<String> files = new ArrayList<>();
            // enagicFiles- is 12 characters and the time is 9 digits, so substring(21) leaves the
            // extension, e.g. enagicFiles-123456789.jpg gives .jpg. Sorted with their sizes, the
            // names show one full jpg and one full pptx.
            for (File file : downloads.listFiles()) files.add(file.getName().substring(21) + " " + file.length());
            Collections.sort(files);
            assertEquals(Arrays.asList(".jpg " + new File("stubs/server/files/brosur.jpg").length(),
                    ".pptx " + new File("stubs/server/files/presentasi.pptx").length()), files);
        } finally {
            synchronized (server) {
                presentation.add("url_file", url);
            }
        }
    }

    @Test
    public void cancelFromTheNotificationRemovesTheFile() throws Exception {
        tap(dataScreen(), R.id.rv_presentasi, 0);
        DownloadDataService service = runDownload();
        // Sends the action's PendingIntent; the wait on peeked below shows that a receiver asked
        // for the running service.
        shadowOf(service).getLastForegroundNotification().actions[0].actionIntent.send();
        // The download thread writes on; the cancel reaches the service on the main thread.
        long size = new File("stubs/server/files/presentasi.pptx").length();
        // Polls up to 500 times every 10 ms, about five seconds, for the file to exist at full
        // size, so the removal checked next is of a finished file.
        for (int i = 0; i < 500 && (downloads.list().length == 0 || downloads.listFiles()[0].length() < size); i++) {
            Thread.sleep(10);
        }
        assertTrue(downloads.listFiles()[0].getName().endsWith(".pptx"));
        TestSupport.waitUntil(() -> PeekService.peeked);
        assertEquals(0, downloads.list().length);
        assertEquals(DownloadDataService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A cancel that comes when no download runs finds no service and does nothing.
        PeekService.running = null;
        PeekService.peeked = false;
        // Sent directly to a new receiver with running cleared, so peekService hands it null.
        new DataReceiver().onReceive(app, new Intent(app, DataReceiver.class).putExtra(DataReceiver.ID, 1));
        assertTrue(PeekService.peeked);
    }

    /**
     * The system's download manager: fetches the one requested file to its destination (unless the
     * download fails) and reports it done with that status. Returns the address that was asked for.
     */
    private String completeDownload(int status) throws Exception {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must be queued, so the first row of the unfiltered query is that
        // request.
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor cursor = manager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        // The row id keys the shadow's stored Request, whose URI and destination the app set.
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        String url = shadowOf(request).getUri().toString();
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // Fetches the address over HTTP into the destination; Files.copy with no options
            // refuses a target that already exists.
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, Paths.get(shadowOf(request).getDestination().getPath()));
            }
        }
        // The status is set before the broadcast, so the app's completion receiver reads the final
        // status when it queries; for STATUS_FAILED no file is written.
        shadowOf(request).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        return url;
    }

    @Test
    public void starterPackListDownloadsAnItemAndOpensItsDetail() throws Exception {
        // A file stored earlier counts: the new one is the second.
        DataEntity stored = new DataEntity();
        // Only data_id 2 is set, and the path is recorded without any file being written there.
        stored.setItem(new Gson().fromJson("{\"data_id\":2}", DataItem.class));
        stored.setPath(new File(downloads, "enagicfiles-1.jpg").getPath());
        DatabaseConfig.addDataStorage(EnagicDatabase.instance(app), stored);
        Activity activity = dataScreen();
        // Timer threads are counted before the list opens, so the count after it closes shows
        // whether any were left behind.
        long timers = TestSupport.timerThreads();
        activity.findViewById(R.id.tv_starter_pack).performClick();
        List<String> items = Arrays.asList("Brosur Produk", "Brosur Perawatan", "Presentasi Bisnis", "Video Pengenalan");
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(activity).containsAll(items));
        RecyclerView list = activity.findViewById(R.id.rv_data_download);
        // The download icon hands the file to the system DownloadManager, which completeDownload
        // then plays.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download).performClick();
        assertEquals(base + "/files/brosur.jpg", completeDownload(DownloadManager.STATUS_SUCCESSFUL));
        File file = new File(downloads, "enagicfiles-2.jpg");
        TestSupport.waitUntil(() -> EnagicDatabase.instance(app).dataDao().getAll().size() == 2);
        // The earlier row is first, so get(1) is the new one: data_id 1, the brochure, at
        // enagicfiles-2.jpg.
        DataEntity row = EnagicDatabase.instance(app).dataDao().getAll().get(1);
        assertEquals(1, row.getItem().getData_id());
        assertEquals(file.getPath(), row.getPath());
        assertEquals(new File("stubs/server/files/brosur.jpg").length(), file.length());

        // The row opens that item's detail, which finds the stored file.
        tap(activity, R.id.rv_data_download, 0);
        // The detail is built from the intent that the row's tap started.
        Activity detail = Robolectric.buildActivity(DataDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // btn_views shows only once the detail has found the stored file for this item.
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(detail).contains("Brosur Produk")
                && detail.findViewById(R.id.btn_views).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.civ_close).performClick();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_data_download) == null
                && activity.findViewById(R.id.rv_brosur) != null);
        // The Data screen's view came back with one slider timer; the one of its old view is gone.
        TestSupport.waitUntil(() -> TestSupport.timerThreads() <= timers);
    }

    private static void downloadFromStarterPack(Activity activity) throws Exception {
        activity.findViewById(R.id.tv_starter_pack).performClick();
        // The list and its first holder appear only after the click has swapped the view in and
        // laid it out.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_data_download) != null && ((RecyclerView)
                activity.findViewById(R.id.rv_data_download)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = activity.findViewById(R.id.rv_data_download);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download).performClick();
    }

    @Test
    public void aStarterPackDownloadThatFailsOrIsLeftEndsItsProgress() throws Exception {
        Activity activity = dataScreen();
        downloadFromStarterPack(activity);
        completeDownload(DownloadManager.STATUS_FAILED);
        // After the failed status both the poll and the progress dialog end, a Failed toast shows,
        // and no row is stored.
        TestSupport.waitUntil(() -> !polling() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, EnagicDatabase.instance(app).dataDao().getAll().size());
        // The closed list listens for finished downloads no more.
        activity.findViewById(R.id.civ_close).performClick();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_brosur) != null);
        // Once the list has closed, no receiver is left registered for the completion broadcast.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());

        // Leaving the screen mid-download ends the poll with it.
        downloadFromStarterPack(activity);
        TestSupport.waitUntil(DataTest::polling);
        // Destroying the screen while the poll runs must end the poll.
        screen.pause().stop().destroy();
        TestSupport.waitUntil(() -> !polling());
    }

    @Test
    public void detailOfAStarterPackItemDownloadsItAndStoresItsRow() throws Exception {
        Activity activity = detail(4, "Video Pengenalan");
        // Before any download, this starter pack item hides its play icon.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_play).getVisibility());
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(base + "/files/lesson.mp4", completeDownload(DownloadManager.STATUS_SUCCESSFUL));
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_views).getVisibility() == View.VISIBLE);

        List<DataEntity> rows = EnagicDatabase.instance(app).dataDao().getAll();
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).getItem().getData_id());
        // The first stored file takes the number 1 and the video's mp4 extension.
        assertTrue(rows.get(0).getPath().endsWith("/EnagicDownload/enagicfiles-1.mp4"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_download).getVisibility());

        // The stored video plays from its file.
        activity.findViewById(R.id.btn_views).performClick();
        Intent intent = played();
        // Mode 1 with the stored path means the video plays from the file on disk.
        assertEquals(1, intent.getIntExtra("mode", 0));
        assertEquals(rows.get(0).getPath(), intent.getStringExtra("path"));
    }

    @Test
    public void aDetailDownloadThatFailsOrIsLeftEndsItsProgress() throws Exception {
        Activity activity = detail(4, "Video Pengenalan");
        activity.findViewById(R.id.btn_download).performClick();
        completeDownload(DownloadManager.STATUS_FAILED);
        TestSupport.waitUntil(() -> !polling() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_download).getVisibility());

        // Leaving the screen mid-download ends the poll with it.
        activity.findViewById(R.id.btn_download).performClick();
        TestSupport.waitUntil(DataTest::polling);
        screen.pause().stop().destroy();
        TestSupport.waitUntil(() -> !polling());
    }

    @Test
    public void aDetailMadeFromAnItemShowsThatItem() throws Exception {
        FragmentActivity activity = (FragmentActivity) detail(4, "Video Pengenalan");
        // The DataItem holds only data_id 5, so the title that appears has to come from the
        // server's reply for that id.
        DataItem item = new Gson().fromJson("{\"data_id\":5}", DataItem.class);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, DataDetailFragment.newInstance(item)).commit();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(activity).contains("Kisah Sukses Member"));
    }

    @Test
    public void detailOfANonStarterPackItemStreamsItFromThePlayIcon() throws Exception {
        Activity activity = detail(5, "Kisah Sukses Member");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_download).getVisibility());
        // Tapping the photo starts nothing; only the play icon opens the player.
        activity.findViewById(R.id.iv_photo).performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        activity.findViewById(R.id.iv_play).performClick();
        Intent intent = played();
        assertEquals(2, intent.getIntExtra("mode", 0));
        assertEquals(base + "/files/testimoni.mp4", intent.getStringExtra("path"));
        // The fragment's toolbar is the action bar; its Up goes back.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
