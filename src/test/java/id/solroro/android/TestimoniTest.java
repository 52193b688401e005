/*
 * Robolectric tests of TestimoniActivity against the API server reached through TestSupport, run
 * with a signed-in account: the slider and category rows it fills, tapping a video to start
 * VideoActivity and record it in the recent-watch preference list, the see-all list with its next
 * page, and teardown before replies arrive. open() launches the screen through
 * TestimoniActivity.start and returns only after rows 1 and 3 are filled, so the helpers that
 * follow can find laid-out items. tap() plays a video, and recentTitles() reads back the stored
 * list in order, which the tests compare after taps.
 */
package id.solroro.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.solroro.android.activitys.TestimoniActivity;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.models.TestimoniVideo;
import id.solroro.android.utility.PrefManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestimoniTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
    }

    private Activity open() throws Exception {
        // start() is given a bare Activity, and the intent it launches is taken from the
        // application shadow, so the screen is built with whatever extras start puts in that
        // intent.
        TestimoniActivity.start(Robolectric.setupActivity(Activity.class));
        Activity activity = Robolectric.buildActivity(TestimoniActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView row3 = activity.findViewById(R.id.rv_video_3);
        // The row 1 child check makes sure row 1 has been laid out, not only given data, so tap()
        // can reach its view holders.
        TestSupport.waitUntil(() -> row3.getAdapter().getItemCount() == 2
                && ((RecyclerView) activity.findViewById(R.id.rv_video_1)).getChildCount() > 0);
        return activity;
    }

    /**
     * Adapter count rather than child count, so items scrolled off screen are counted too.
     */
    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so the row
     * is scrolled there first and the click waits for a holder to exist.
     */
    private static void tap(Activity activity, int rowId, int position) throws Exception {
        RecyclerView row = activity.findViewById(rowId);
        row.scrollToPosition(position);
        TestSupport.waitUntil(() -> row.findViewHolderForAdapterPosition(position) != null);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Titles are kept in stored order; the recent-list tests depend on that order.
     */
    private List<String> recentTitles() {
        List<String> titles = new ArrayList<>();
        for (TestimoniVideo video : PrefManager.getList(app, PrefManager.PREF_RECENT_WATCH_TESTIMONI, TestimoniVideo[].class)) {
            titles.add(video.getTitle());
        }
        return titles;
    }

    @Test
    public void sliderAndCategoryRowsFillFromTheServer() throws Exception {
        Activity activity = open();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(5, count(activity, R.id.rv_video_1));
        assertEquals(3, count(activity, R.id.rv_video_2));
        List<String> texts = TestSupport.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("Bapak Hendra") && texts.contains("Ibu Ani") && texts.contains("Ibu Maya"));
        // Rows with data hide their no-data labels; nothing watched yet, so the recent one stays.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nodata_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nodata_3).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nodata_5).getVisibility());
        // The recent row's container is hidden as well, while its no-data label shows.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_recent).getVisibility());
    }

    @Test
    public void watchingAVideoPlaysItAndShowsItInTheRecentRow() throws Exception {
        tap(open(), R.id.rv_video_2, 0);
        Intent played = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), played.getComponent().getClassName());
        // The default of 0 makes a missing mode extra fail this check instead of matching.
        assertEquals(2, played.getIntExtra("mode", 0));
        // The expected address is built from the server's own url(), so it holds for whatever
        // address the server has in this run.
        assertEquals(TestSupport.server().url() + "/files/testimoni.mp4", played.getStringExtra("path"));
        assertEquals(java.util.Arrays.asList("Ibu Ani"), recentTitles());

        // A fresh instance reads the stored list again, so the earlier watch now shows in the
        // recent row.
        Activity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_recent).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_nodata_5).getVisibility());
        assertEquals(1, count(again, R.id.rv_recent_watch));
        assertTrue(TestSupport.visibleTexts(again).contains("Ibu Ani"));
    }

    @Test
    public void aFullRecentListDropsItsOldestEntry() throws Exception {
        Activity activity = open();
        for (int i = 0; i < 5; i++) {
            tap(activity, R.id.rv_video_1, i);
        }
        // Five different videos watched, but only four titles expected, in this exact order.
        assertEquals(java.util.Arrays.asList("Ibu Wati", "Bapak Agus", "Ibu Rina", "Bapak Dedi"), recentTitles());
    }

    @Test
    public void leavingBeforeTheRowsArriveCrashesNothing() throws Exception {
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() ->
                Robolectric.buildActivity(TestimoniActivity.class).setup().pause().stop().destroy()));
    }

    @Test
    public void seeAllListsTheRowsCategoryAndLoadsTheNextPageOnScroll() throws Exception {
        Activity activity = open();
        // Baseline taken before the see-all view opens, for the check after going back.
        long timers = TestSupport.timerThreads();
        activity.findViewById(R.id.tv_see_all_1).performClick();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_testimoni) != null);
        RecyclerView list = activity.findViewById(R.id.rv_testimoni);
        TestSupport.waitUntil(() -> list.getChildCount() > 1);
        assertTrue(TestSupport.visibleTexts(activity).contains("Penyakit Jantung"));
        // Five items, as in row 1, plus one more adapter item.
        assertEquals(5 + 1, list.getAdapter().getItemCount());

        // Scrolling far down is what brings the second page: the count grows by two, from 5 + 1 to
        // 7 + 1.
        list.scrollBy(0, 2000);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 7 + 1);
        // A second scroll lays out the newly loaded items before their texts are read.
        list.scrollBy(0, 2000);
        assertTrue(TestSupport.visibleTexts(activity).contains("Bapak Rudi"));

        // Back on the rows, one slider timer runs: the one of the view that the list replaced is gone.
        activity.onBackPressed();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_video_1) != null);
        TestSupport.waitUntil(() -> TestSupport.timerThreads() <= timers);
    }
}
