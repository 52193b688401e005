/*
 * Robolectric tests of WalloffameActivity and WalloffameDetailActivity against the API server
 * reached through TestSupport. Before each test, setUp signs in and grants RECORD_AUDIO. The tests
 * cover the two tabs, a founder opening a profile whose video button starts VideoActivity or shows
 * a toast, a level on the Leaders tab opening TopLeaderDetailFragment with its members in a grid,
 * and teardown before replies arrive. openDetail builds the detail activity from the intent the
 * wall activity started last, so it must be called right after a click that starts one.
 */
package id.solroro.android;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.activitys.WalloffameActivity;
import id.solroro.android.activitys.WalloffameDetailActivity;
import id.solroro.android.fragments.walloffame.TopLeaderDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wall of fame against the stand-in: founders, top levels and their members, and a profile with
 * its video.
 */
@RunWith(RobolectricTestRunner.class)
public class WalloffameTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void founderOpensTheProfileWhoseVideoPlays() throws Exception {
        WalloffameActivity activity = Robolectric.buildActivity(WalloffameActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_woff);
        assertEquals("Founders", tabs.getTabAt(0).getText().toString());
        assertEquals("Leaders", tabs.getTabAt(1).getText().toString());
        RecyclerView founders = activity.findViewById(R.id.rv_founder);
        // Both founders have to be laid out as children, because they are clicked below by child
        // index 0 and 1.
        TestSupport.waitUntil(() -> founders.getChildCount() == 2);
        List<String> texts = TestSupport.visibleTexts(activity);
        assertTrue(texts.contains("Budi Santoso") && texts.contains("Founder") && texts.contains("Sari Wijaya"));

        founders.getChildAt(0).performClick();
        WalloffameDetailActivity detail = openDetail(activity);
        texts = TestSupport.visibleTexts(detail);
        assertTrue(texts.contains("Budi Santoso") && texts.contains("Founder") && texts.contains("Built the first team in Bandung."));

        detail.findViewById(R.id.btn_video).performClick();
        // The detail activity starts the video, so its own shadow, not the wall's, holds the
        // intent.
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(TestSupport.server().url() + "/files/founder.mp4", video.getStringExtra("path"));

        // The Home item is passed straight to onOptionsItemSelected, and the detail is expected to
        // finish.
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());

        // The second founder's profile is expected to end in the no-video toast rather than a
        // playing video.
        founders.getChildAt(1).performClick();
        detail = openDetail(activity);
        detail.findViewById(R.id.btn_video).performClick();
        // Idling also lets ButterKnife's click debouncer enable clicks again for the next test.
        TestSupport.waitUntil(() -> "Tidak ada video".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void levelOpensItsMembersInAGrid() throws Exception {
        WalloffameActivity activity = Robolectric.buildActivity(WalloffameActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_woff);
        // The levels load only once the pager is on the Leaders page.
        pager.setCurrentItem(1);
        RecyclerView levels = activity.findViewById(R.id.rv_topleader);
        TestSupport.waitUntil(() -> levels.getChildCount() == 2);
        assertTrue(TestSupport.visibleTexts(activity).contains("6A Diamond"));

        levels.getChildAt(0).performClick();
        // The check is on the fragment's type in fl_content, because the click replaces that
        // fragment and the swap may not be done yet.
        TestSupport.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof TopLeaderDetailFragment);
        RecyclerView members = activity.findViewById(R.id.rv_topleader_detail);
        TestSupport.waitUntil(() -> members.getChildCount() == 2);
        // The members list uses a GridLayoutManager with two columns.
        assertEquals(2, ((GridLayoutManager) members.getLayoutManager()).getSpanCount());
        List<String> texts = TestSupport.visibleTexts(activity);
        // The level's name stays visible beside its members.
        assertTrue(texts.contains("6A Diamond") && texts.contains("Dewi Lestari") && texts.contains("Agus Pratama"));

        // The member's click starts the detail from the wall activity, so openDetail finds its
        // intent there.
        members.getChildAt(1).performClick();
        assertTrue(TestSupport.visibleTexts(openDetail(activity)).contains("Mentors new members."));
    }

    @Test
    public void leavingBeforeFoundersOrMembersArriveCrashesNothing() throws Exception {
        // Teardown right after setup, before the founders reply.
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() ->
                Robolectric.buildActivity(WalloffameActivity.class).setup().pause().stop().destroy()));

        WalloffameActivity activity = Robolectric.buildActivity(WalloffameActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_woff)).setCurrentItem(1);
        RecyclerView levels = activity.findViewById(R.id.rv_topleader);
        TestSupport.waitUntil(() -> levels.getChildCount() == 2);
        // Second case: a level is opened and left with Back while its members may still be
        // loading, all inside the crash check.
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() -> {
            levels.getChildAt(0).performClick();
            TestSupport.waitUntil(() -> activity.findViewById(R.id.rv_topleader_detail) != null);
            activity.onBackPressed();
        }));
    }

    private static WalloffameDetailActivity openDetail(WalloffameActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(WalloffameDetailActivity.class, next).setup().get();
    }
}
