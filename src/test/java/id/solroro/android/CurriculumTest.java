/*
 * Drives the curriculum screen, the download service, its cancel receiver, VideoActivity and
 * AudioActivity under Robolectric, signed in through TestSupport before each test. Downloads begin
 * with taps on a row and then on the dialog buttons. runService takes the started intent and calls
 * onStartCommand directly, and results are read from files under the app's external downloads
 * directory, DatabaseConfig rows, notifications and the list views. The fields app, controller,
 * service and player are set per test. tearDown destroys the screen, clears the static binder and
 * drops the database singleton, so no state carries into the next test.
 */
package id.solroro.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import id.solroro.android.activitys.AudioActivity;
import id.solroro.android.activitys.CuricullumActivity;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.service.CurriculumService;
import id.solroro.android.service.DownloadCurriculumService;
import id.solroro.android.service.receiver.CurriculumReceiver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The curriculum screen against the stand-in: browse, download (video, audio), cancel, play,
 * stream, offline, and AudioActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CurriculumTest {

    /** The platform's peekService: the binder of the running download service (null if none). */
    @Implements(android.content.BroadcastReceiver.class)
    public static class ShadowPeekReceiver extends ShadowBroadcastReceiver {
        /**
         * Binder returned to every peekService call while this shadow is configured; set only by
         * the cancel test once the service runs, and cleared in tearDown.
         */
        static IBinder running;

        /**
         * Replaces the platform lookup so CurriculumReceiver can reach the service the test
         * started by hand.
         */
        @Implementation
        protected IBinder peekService(Context context, Intent service) {
            return running;
        }
    }

    private Application app;
    /**
     * Kept so tearDown can take the opened screen through pause, stop and destroy.
     */
    private ActivityController<CuricullumActivity> controller;
    /**
     * Built early by expectService when a binding must be wired before the start, otherwise lazily
     * by runService.
     */
    private ServiceController<DownloadCurriculumService> service;
    /**
     * The MediaPlayer AudioActivity creates, captured by the create listener set in openAudio.
     */
    private MediaPlayer player;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Signs in with TestSupport's account before any screen is opened.
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
        // Granted up front so no permission prompt interrupts the download or audio flows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The fragments bind with flags 0: no connection while the service is not running.
        shadowOf(app).declareActionUnbindable(null);
    }

    @After
    public void tearDown() {
        // Null when a test never opened the curriculum screen, as in the cancel-without-download
        // test.
        if (controller != null) controller.pause().stop().destroy();
        ShadowPeekReceiver.running = null;
        // Closing and then dropping the singleton makes the next instance(app) open afresh, so
        // rows stored by one test are not seen by another.
        EnagicDatabase.instance(app).close();
        EnagicDatabase.destroyInstance();
    }

    @Test
    public void browsesTheThreeLevelsFromTheServer() throws Exception {
        CuricullumActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tl_curicullum);
        // Tab labels come from the three levels, in this order.
        assertEquals(Arrays.asList("Basic", "Intermediate", "Advanced"), Arrays.asList(
                tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(),
                tabs.getTabAt(2).getText().toString()));
        assertEquals("Curriculum", ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        // Active lessons only, in their order.
        assertEquals(Arrays.asList("Welcome to the program", "Water and the body"), rows(activity, R.id.rv_beginner));

        // Selecting a tab brings its own list into view; rows polls until that list has laid out
        // children.
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("Presenting the product", "Handling objections"), rows(activity, R.id.rv_intermidiate));
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("Building a team"), rows(activity, R.id.rv_advanced));
    }

    @Test
    public void downloadsTheChosenVideoQualityAndTheRowTurnsToPlay() throws Exception {
        CuricullumActivity activity = open();
        rows(activity, R.id.rv_beginner);
        CurriculumItem lesson = item(activity, R.id.rv_beginner, 0);
        // The lesson's audio is already stored, as an audio download leaves it.
        String audio = copy("lesson.mp3", "audio/curriculum/stored.mp3");
        store(lesson, 1, "", audio);

        row(activity, R.id.rv_beginner, 0).findViewById(R.id.iv_download).performClick();
        click(R.id.btn_video);
        Dialog quality = ShadowDialog.getLatestDialog();
        // Picking low quality means the stored file must match lesson-low.mp4 byte for byte.
        quality.findViewById(R.id.rb_low).performClick();
        assertEquals(View.GONE, quality.findViewById(R.id.rl_notify).getVisibility());
        click(R.id.cv_download);
        // The service writes the file off the main thread, so the test polls the database until
        // the video path is no longer empty.
        runService();
        TestSupport.waitUntil(() -> !stored(1).get(0).getPathVideo().isEmpty());

        File video = onlyFile("video/curriculum");
        assertTrue(video.getName().startsWith("enagicVideoBegin-") && video.getName().endsWith(".mp4"));
        assertArrayEquals(served("lesson-low.mp4"), Files.readAllBytes(video.toPath()));
        CurriculumEntity row = stored(1).get(0);
        assertEquals(video.getPath(), row.getPathVideo());
        assertEquals(audio, row.getPathAudio());
        Notification notification = notification();
        // The title is cut to its first 20 characters plus " ...": "Welcome to the program"
        // becomes "Welcome to the progr ...".
        assertEquals("Welcome to the progr ...", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Downloaded: 100%", notification.extras.getString(Notification.EXTRA_TEXT));
        // The service stops itself once the download is done.
        assertEquals(DownloadCurriculumService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Lets the row refresh posted to the main looper run before the row is read.
        settle();
        View shown = row(activity, R.id.rv_beginner, 0);
        // A downloaded row swaps its download icon for play, hides streaming and hides the
        // progress view.
        assertEquals(R.drawable.ic_play_mini,
                shadowOf(((ImageView) shown.findViewById(R.id.iv_download)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.iv_streaming).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.cpv_progress).getVisibility());
    }

    @Test
    public void aSecondDownloadWhileOneRunsIsRefusedAndTheFirstIsStoredAsItself() throws Exception {
        CuricullumActivity activity = open();
        rows(activity, R.id.rv_beginner);
        row(activity, R.id.rv_beginner, 0).findViewById(R.id.iv_download).performClick();
        click(R.id.btn_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_low).performClick();
        // Starts the first download, video at low quality, for row 0.
        click(R.id.cv_download);
        // Tapped before the list's binding connects, so it reaches the service too.
        row(activity, R.id.rv_beginner, 1).findViewById(R.id.iv_download).performClick();
        click(R.id.btn_audio);
        // runService delivers the first intent that carries data, which is the video download for
        // row 0.
        runService();
        Intent second = shadowOf(app).getNextStartedService();
        // The second request reaches the running service as start id 2 and is refused with this
        // toast.
        service.get().onStartCommand(second, 0, 2);
        assertEquals("Sedang Download", ShadowToast.getTextOfLatestToast());

        TestSupport.waitUntil(() -> !stored(1).isEmpty());
        settle();
        List<CurriculumEntity> rows = stored(1);
        // Only the first lesson is stored, with its video path and an empty audio path; nothing
        // from the refused audio request reaches the row.
        assertEquals(1, rows.size());
        assertEquals("Welcome to the program", rows.get(0).getCurriculumItem().getTitle());
        assertEquals(onlyFile("video/curriculum").getPath(), rows.get(0).getPathVideo());
        assertEquals("", rows.get(0).getPathAudio());
    }

    @Test
    public void downloadsALessonsAudioIntoItsLevelsName() throws Exception {
        CuricullumActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.tl_curicullum)).getTabAt(1).select();
        rows(activity, R.id.rv_intermidiate);

        // Row 1 of the intermediate tab is stored under category 2.
        row(activity, R.id.rv_intermidiate, 1).findViewById(R.id.iv_download).performClick();
        click(R.id.btn_audio);
        runService();
        TestSupport.waitUntil(() -> !stored(2).isEmpty());

        File audio = onlyFile("audio/curriculum");
        // The audio file name carries the level ("Inter" for the intermediate tab) and ends in
        // .mp3.
        assertTrue(audio.getName(), audio.getName().startsWith("enagicAudioInter-") && audio.getName().endsWith(".mp3"));
        assertArrayEquals(served("lesson.mp3"), Files.readAllBytes(audio.toPath()));
        CurriculumEntity row = stored(2).get(0);
        assertEquals("Handling objections", row.getCurriculumItem().getTitle());
        assertEquals(audio.getPath(), row.getPathAudio());
        assertEquals("", row.getPathVideo());
        // The beginner category stays empty, so the level decides the category a download is
        // stored under.
        assertTrue(stored(1).isEmpty());
    }

    @Test
    @Config(shadows = ShadowPeekReceiver.class)
    public void cancelFromTheNotificationRemovesTheFileAndStopsTheService() throws Exception {
        CuricullumActivity activity = open();
        rows(activity, R.id.rv_beginner);
        row(activity, R.id.rv_beginner, 1).findViewById(R.id.iv_download).performClick();
        click(R.id.btn_video);
        // Must run before the download tap so the fragment's bindService resolves to this
        // service's binder.
        expectService();
        click(R.id.cv_download);
        runService();
        // From here on, peekService hands the receiver this same binder.
        ShadowPeekReceiver.running = service.get().onBind(null);

        // The bytes are on disk but the end is not reported yet (the main looper has not run).
        long size = served("lesson-high.mp4").length;
        // Polls for up to 10 seconds until exactly one file exists in the video folder and its
        // length equals the served high-quality file.
        long end = System.currentTimeMillis() + 10000;
        while (!(videoDir().listFiles().length == 1 && videoDir().listFiles()[0].length() == size)) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The CANCEL action's broadcast, delivered to the manifest receiver as the platform does.
        Intent cancel = shadowOf(notification().actions[0].actionIntent).getSavedIntent();
        assertEquals(CurriculumReceiver.class.getName(), cancel.getComponent().getClassName());
        new CurriculumReceiver().onReceive(app, cancel);
        settle();

        // After the cancel, the partial file is deleted, the service stops, no row is stored and
        // the row's progress view is hidden.
        assertEquals(0, videoDir().listFiles().length);
        assertEquals(DownloadCurriculumService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(stored(1).isEmpty());
        assertEquals(View.GONE, row(activity, R.id.rv_beginner, 1).findViewById(R.id.cpv_progress).getVisibility());
    }

    @Test
    public void cancelWithNoRunningDownloadDoesNothing() {
        // No service is running and this test does not configure the peek shadow, so the receiver
        // has nothing to stop.
        Intent cancel = new Intent(app, CurriculumReceiver.class).putExtra(CurriculumReceiver.ID, 5);
        new CurriculumReceiver().onReceive(app, cancel);
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void playsADownloadedLessonFromItsStoredPath() throws Exception {
        CurriculumItem lesson = fetchBeginner().get(0);
        String video = copy("lesson.mp4", "video/curriculum/stored.mp4");
        // Stored before the screen opens, so the first bind already shows the play icon.
        store(lesson, 1, video, copy("lesson.mp3", "audio/curriculum/stored.mp3"));
        CuricullumActivity activity = open();
        rows(activity, R.id.rv_beginner);
        ImageView play = row(activity, R.id.rv_beginner, 0).findViewById(R.id.iv_download);
        assertEquals(R.drawable.ic_play_mini, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        click(R.id.btn_video);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("mode", 0));
        assertEquals(video, started.getStringExtra("path"));
        assertEquals("file://" + video, videoUri(started));

        // The same holder reused for the next lesson, which has nothing stored.
        RecyclerView list = activity.findViewById(R.id.rv_beginner);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Rebinding the same holder to position 1 checks that a recycled view drops the play
        // state: the download icon and the streaming button return.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals(R.drawable.ic_file_download_white, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_streaming).getVisibility());
    }

    @Test
    public void streamsALessonsVideoFromItsAddress() throws Exception {
        CuricullumActivity activity = open();
        rows(activity, R.id.rv_beginner);
        row(activity, R.id.rv_beginner, 1).findViewById(R.id.iv_streaming).performClick();
        click(R.id.btn_video);

        Intent started = shadowOf(app).getNextStartedActivity();
        // Streaming uses the server's address plus /files/lesson.mp4 as both the path extra and
        // the video URI.
        String address = TestSupport.server().url() + "/files/lesson.mp4";
        // Mode 2 marks a stream, unlike mode 1 for a stored file.
        assertEquals(2, started.getIntExtra("mode", 0));
        assertEquals(address, started.getStringExtra("path"));
        assertEquals(address, videoUri(started));
        // Streaming starts no download service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void offlineTheBeginnerTabListsTheStoredLessons() throws Exception {
        List<CurriculumItem> beginner = fetchBeginner();
        store(beginner.get(1), 1, copy("lesson.mp4", "video/curriculum/a.mp4"), copy("lesson.mp3", "audio/curriculum/a.mp3"));
        store(beginner.get(0), 1, "", copy("lesson.mp3", "audio/curriculum/b.mp3"));
        CurriculumItem other = new CurriculumItem();
        other.setTitle("Presenting the product");
        // A category 2 row, which must not appear in the beginner list.
        store(other, 2, "", "x.mp3");
        // No active network makes the screen fall back to stored rows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        CuricullumActivity activity = open();
        // Offline, the beginner list shows only category 1 rows, in the order they were stored,
        // each with the play icon.
        assertEquals(Arrays.asList("Water and the body", "Welcome to the program"), rows(activity, R.id.rv_beginner));
        assertEquals(R.drawable.ic_play_mini, shadowOf(((ImageView) row(activity, R.id.rv_beginner, 0)
                .findViewById(R.id.iv_download)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void audioActivityPlaysSeeksAndPausesItsStream() throws Exception {
        // Every source reports a 200000 ms duration (3:20) and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        ActivityController<AudioActivity> screen = openAudio();
        AudioActivity audio = screen.get();
        ImageButton button = audio.findViewById(R.id.btnPlay);
        TextView current = audio.findViewById(R.id.songCurrentDurationLabel);
        SeekBar bar = audio.findViewById(R.id.songProgressBar);

        button.performClick();
        TestSupport.waitUntil(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause_black);
        // After 2500 ms the label shows 0:02, and the bar shows 1 since 2500 / 200000 is 1.25
        // percent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0:02", current.getText().toString());
        assertEquals("3:20", ((TextView) audio.findViewById(R.id.songTotalDurationLabel)).getText().toString());
        assertEquals(1, bar.getProgress());

        // Seeking to 50 percent of 200000 ms lands at 100000 ms, which is 1:40.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("1:40", current.getText().toString());

        button.performClick();
        TestSupport.waitUntil(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_play_arrow);
        // While paused, three more seconds leave the position at 1:40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1:40", current.getText().toString());

        // Leaving frees the player and ends the ticks.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Idles once the player is released; any tick still posted would now touch a released
        // player that throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void audioActivityTellsAFailedLoadAndLoadsOnTheNextPress() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        // setDataSource for this source throws the registered IOException, standing for a lost
        // connection.
        DataSource source = DataSource.toDataSource("http://www.kozco.com/tech/piano2.wav");
        ShadowMediaPlayer.addException(source, new IOException("no connection"));
        AudioActivity audio = openAudio().get();
        ImageButton button = audio.findViewById(R.id.btnPlay);

        button.performClick();
        TestSupport.waitUntil(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_play_arrow, shadowOf(button.getDrawable()).getCreatedFromResId());
        // After the failure the button shows play again and the player is back in IDLE.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());

        // The connection is back.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setMediaInfoProvider(any -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        button.performClick();
        TestSupport.waitUntil(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause_black);
        assertTrue(player.isPlaying());
    }

    // --- helpers ---

    /** AudioActivity through its start; its player (kept in {@link #player}) throws as a device's. */
    private ActivityController<AudioActivity> openAudio() {
        // Captures each created player and makes calls in an invalid state behave as on a device
        // instead of being ignored.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player = created;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        AudioActivity.start(caller());
        // Built from the intent that start() issued, so the activity receives the same extras.
        return Robolectric.buildActivity(AudioActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Opens the screen through its start, called from an activity as Home does. */
    private CuricullumActivity open() {
        // Goes through the static start and builds the screen from its intent; the controller is
        // kept for tearDown.
        CuricullumActivity.start(caller());
        controller = Robolectric.buildActivity(CuricullumActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return controller.get();
    }

    /**
     * A plain running activity used as the caller for the static start methods.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs 100 ms of main-looper work so posted UI updates and callbacks take effect.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The titles a level's list shows, once it shows any. */
    private static List<String> rows(CuricullumActivity activity, int list) throws Exception {
        List<String> titles = new ArrayList<>();
        TestSupport.waitUntil(() -> {
            settle();
            titles.clear();
            RecyclerView rv = activity.findViewById(list);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                TextView title = rv.getChildAt(i).findViewById(R.id.tv_content);
                if (title != null) titles.add(title.getText().toString());
            }
            return !titles.isEmpty();
        });
        return titles;
    }

    /**
     * The item view of the holder at that adapter position; the position must already be laid out.
     */
    private static View row(CuricullumActivity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The lesson object behind a row, read from the adapter's data.
     */
    private static CurriculumItem item(CuricullumActivity activity, int list, int position) {
        return ((id.solroro.android.adapters.curicullum.CuricullumAdapter)
                ((RecyclerView) activity.findViewById(list)).getAdapter()).getData(position);
    }

    /**
     * Settling first lets the dialog appear; settling after lets its click handlers run.
     */
    private static void click(int id) {
        settle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** The download service to come; once started it connects the fragment's binding (flags 0). */
    private void expectService() {
        // Clears the unbindable actions set in setUp and maps the service's component to its
        // binder, so the fragment's binding connects.
        service = Robolectric.buildService(DownloadCurriculumService.class);
        shadowOf(ShadowInstrumentation.getInstrumentation()).getUnbindableActions().clear();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadCurriculumService.class), service.get().onBind(null));
    }

    /**
     * Skips started-service intents without a "data" extra and fails if the queue runs out first.
     */
    private void runService() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("no download started", started);
        } while (!started.hasExtra("data"));
        // Reuses the controller from expectService when present, so the binder it handed out
        // belongs to this service instance.
        if (service == null) service = Robolectric.buildService(DownloadCurriculumService.class);
        // Called as the platform does, without the controller's idling of the main looper.
        service.withIntent(started).create().get().onStartCommand(started, 0, 1);
    }

    /**
     * Blocking request for the beginner list, made straight to the server without opening any
     * screen.
     */
    private List<CurriculumItem> fetchBeginner() {
        return ServiceGenerator.createBaseService(app, CurriculumService.class).curriculumBeginner().blockingFirst().getData();
    }

    /**
     * Inserts one row for a lesson under the given category, with video and audio paths; an empty
     * string means that medium is not stored.
     */
    private void store(CurriculumItem item, int category, String video, String audio) {
        CurriculumEntity entity = new CurriculumEntity();
        entity.setCategory(category);
        entity.setPathVideo(video);
        entity.setPathAudio(audio);
        entity.setCurriculumItem(item);
        DatabaseConfig.addDataCurriculum(EnagicDatabase.instance(app), entity);
    }

    private List<CurriculumEntity> stored(int category) {
        return DatabaseConfig.getDataCurriculum(EnagicDatabase.instance(app), category);
    }

    /**
     * Root for all downloads; the video and audio folders sit beneath it.
     */
    private File downloads() {
        return app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    private File videoDir() {
        return new File(downloads(), "video/curriculum");
    }

    /**
     * Counts only files whose names start with the download prefix, so files copied in by copy()
     * are ignored; exactly one must exist.
     */
    private File onlyFile(String dir) {
        File[] files = new File(downloads(), dir).listFiles((d, name) -> name.startsWith("enagic"));
        assertEquals(1, files.length);
        return files[0];
    }

    /**
     * Writes a served file's bytes under the downloads directory, creating folders as needed, and
     * returns the path to store in a row.
     */
    private String copy(String served, String to) throws Exception {
        File file = new File(downloads(), to);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), served(served));
        return file.getPath();
    }

    /**
     * Reads from stubs/server/files relative to the working directory, the same files the server
     * sends.
     */
    private static byte[] served(String name) throws Exception {
        return Files.readAllBytes(Paths.get("stubs/server/files", name));
    }

    /**
     * Exactly one notification must be posted.
     */
    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Opens VideoActivity with the given intent and returns the URI it set on its VideoView.
     */
    private static String videoUri(Intent started) {
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.vv_video));
        return view.getVideoURIString();
    }
}
