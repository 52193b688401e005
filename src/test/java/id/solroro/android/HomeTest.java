/*
 * Robolectric tests that sign a user in through TestSupport, build MainActivity and the screens it
 * leads to, and check where taps go, what the home slider and tiles show, and what background work
 * home starts or stops. Each test starts with the Application context and a reset EnagicDatabase
 * instance. Every screen built through start is recorded in screens so that tearDown destroys it,
 * which ends its timers and subscriptions before the next test runs. The helper click runs the
 * main looper after each tap. TestSupport.waitUntil keeps driving the looper until replies from
 * the ApiServer have reached the views.
 */
package id.solroro.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import id.solroro.android.activitys.ConversationActivity;
import id.solroro.android.activitys.CuricullumActivity;
import id.solroro.android.activitys.DataActivity;
import id.solroro.android.activitys.DiscoverActivity;
import id.solroro.android.activitys.DistributorActivity;
import id.solroro.android.activitys.EducationActivity;
import id.solroro.android.activitys.EventCalenderActivity;
import id.solroro.android.activitys.EventCalenderDetailActivity;
import id.solroro.android.activitys.HabbitReminderActivity;
import id.solroro.android.activitys.MainActivity;
import id.solroro.android.activitys.MembershipActivity;
import id.solroro.android.activitys.PriceFormActivity;
import id.solroro.android.activitys.TestimoniActivity;
import id.solroro.android.activitys.VersionActivity;
import id.solroro.android.activitys.WalloffameActivity;
import id.solroro.android.activitys.intro.before.BeforeIntroActivity;
import id.solroro.android.adapters.message.ConversationAdapter;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.fragments.eventcalender.EventCalenderDetailFragment;
import id.solroro.android.models.Hello;
import id.solroro.android.presenter.HomePresenter;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;


import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and the screens it leads to, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Application context, set again for each test in setUp.
     */
    private Context ctx;
    /**
     * Controllers of every activity built by start, in build order, so that tearDown can destroy
     * each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Drops the cached database instance so a test does not see the instance an earlier test
        // used, such as one already holding the habit schedule.
        EnagicDatabase.destroyInstance();
    }

    @After
    public void tearDown() {
        // Destroying runs each screen through the rest of its lifecycle, which is where home's
        // slider timer and any listeners are released.
        for (ActivityController<?> screen : screens) screen.destroy();
    }

    @Test
    public void sliderFillsFromUpcomingEventsTurnsByItselfAndASlideOpensItsEvent() throws Exception {
        MainActivity main = home(TestSupport.EMAIL, TestSupport.PASSWORD);
        CustomViewPager slider = main.findViewById(R.id.cviewpager);
        // The adapter stays empty until the slider reply arrives, so the count is only checked
        // after it turns positive; three matches the upcoming events in the server's data.
        TestSupport.waitUntil(() -> slider.getAdapter().getCount() > 0);
        assertEquals(3, slider.getAdapter().getCount());
        ViewPager pager = slider.getViewPager();
        // Nothing swipes the pager, so reaching page 1 shows the slider turned by its own timer.
        TestSupport.waitUntil(() -> pager.getCurrentItem() == 1);

        // Pages are added in the order they are made: 0 and 1 at first, then 2 on the turn.
        click(pager.getChildAt(1).findViewById(R.id.iv_photo));
        // The photo's tap queues an intent instead of opening a screen, and getNextStartedActivity
        // takes it off that queue.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EventCalenderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The event id travels as an int extra under EventCalenderDetailFragment.TAG; the default
        // of -1 makes a missing extra fail unless the id were itself -1.
        assertEquals(slider.getData(1).getId(), next.getIntExtra(EventCalenderDetailFragment.TAG, -1));
    }

    @Test
    public void eachTileOpensItsScreenAndTheLockedOnesNothing() throws Exception {
        MainActivity main = home(TestSupport.EMAIL, TestSupport.PASSWORD);
        // Pairs of a tile's view id and the activity class its tap must start; the loop casts each
        // half back to its type.
        Object[][] tiles = {
                {R.id.ly_curicullum, CuricullumActivity.class}, {R.id.ly_education, EducationActivity.class},
                {R.id.cv_data, DataActivity.class}, {R.id.ly_event_calender, EventCalenderActivity.class},
                {R.id.ly_testimoni, TestimoniActivity.class}, {R.id.ly_woff, WalloffameActivity.class},
                {R.id.ly_habbit_reminder, HabbitReminderActivity.class}, {R.id.ly_price_form, PriceFormActivity.class},
                {R.id.iv_logo, VersionActivity.class}, {R.id.civ_message, ConversationActivity.class}};
        // Each getNextStartedActivity call consumes the intent, so every assertion sees only the
        // intent from its own tile's tap.
        for (Object[] tile : tiles) {
            click(main.findViewById((Integer) tile[0]));
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Locked for everyone: not clickable, so a tap does nothing.
        for (int locked : new int[]{R.id.ll_goalsetting, R.id.ll_bubble_tree, R.id.ll_distributor}) {
            // Checking isClickable rather than tapping means no click listener can run for these
            // tiles at all.
            assertTrue(!main.findViewById(locked).isClickable());
        }
    }

    @Test
    public void trialMemberSeesTheCodesLockedTilesThatOpenNothing() throws Exception {
        // Signs in with the trial account from the server's data instead of the full member used
        // by the other tests.
        MainActivity main = home("trial@example.com", "trial123");
        // Each row holds the tile to tap, its icon, its label, and the lock drawable the icon must
        // be built from.
        int[][] locked = {
                {R.id.ly_curicullum, R.id.iv_curriculum, R.id.tv_curriculum, R.drawable.ic_curicullum_lock},
                {R.id.ly_education, R.id.iv_education, R.id.tv_education, R.drawable.ic_education_lock},
                {R.id.ly_data, R.id.iv_data, R.id.tv_data, R.drawable.ic_data_lock},
                {R.id.ly_habbit_reminder, R.id.iv_habbit_reminder, R.id.tv_habbit_reminder, R.drawable.ic_7_habbit_reminder_lock},
                {R.id.ly_price_form, R.id.iv_price_form, R.id.tv_price_form, R.drawable.ic_price_form_lock}};
        for (int[] tile : locked) {
            ImageView icon = main.findViewById(tile[1]);
            // getCreatedFromResId reports which resource the drawable was inflated from, so the
            // lock icon is checked by resource id rather than by pixels.
            assertEquals(tile[3], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(View.INVISIBLE, main.findViewById(tile[2]).getVisibility());
            click(main.findViewById(tile[0]));
            // Null means the tap on the locked tile queued no intent at all.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Testimoni still opens for the trial member, so only the listed tiles are locked.
        click(main.findViewById(R.id.ly_testimoni));
        assertEquals(TestimoniActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstVisitStoresTheHabitScheduleAndSetsItsAlarmsOnce() throws Exception {
        home(TestSupport.EMAIL, TestSupport.PASSWORD);
        // The schedule flag is the signal that storing has finished; reading the habit table
        // before it is set could find it still empty.
        TestSupport.waitUntil(() -> PrefManager.getBoolPref(ctx, PrefManager.PREF_STATUS_SCHEDULE));
        int rows = DatabaseConfig.getDataHabbit(EnagicDatabase.instance(ctx)).size();
        assertTrue(rows > 0);
        AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // Uses at least rather than equal, so alarms the app sets for other reasons do not fail
        // the check.
        assertTrue(shadowOf(alarms).getScheduledAlarms().size() >= rows);

        // Iterates over a copy because cancelling removes entries from the shadow's list while it
        // is being walked.
        for (ScheduledAlarm alarm : new ArrayList<>(shadowOf(alarms).getScheduledAlarms())) {
            alarms.cancel(alarm.operation);
        }
        // A second home visit with the flag already stored must leave the alarm list empty.
        MainActivity again = start(MainActivity.class, null);
        // Waiting for the slider shows this visit has finished loading before the alarm count is
        // read.
        TestSupport.waitUntil(() -> ((CustomViewPager) again.findViewById(R.id.cviewpager)).getAdapter().getCount() > 0);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void leavingHomeStopsItsSliderTimer() throws Exception {
        // Counted before home exists, so Timer threads left running by earlier tests are not
        // blamed on this one.
        long before = TestSupport.timerThreads();
        MainActivity main = home(TestSupport.EMAIL, TestSupport.PASSWORD);
        // Profile, home, then profile again leaves home twice, so a slider timer started on each
        // home visit has to be stopped both times.
        click(main.findViewById(R.id.nav_profile));
        click(main.findViewById(R.id.nav_home));
        click(main.findViewById(R.id.nav_profile));
        TestSupport.waitUntil(() -> TestSupport.timerThreads() <= before);
    }

    @Test
    public void aSliderReplyAfterDetachReachesNoView() throws Exception {
        // A stored login is needed for the presenter to build an authorised slider request.
        TestSupport.login(ctx, TestSupport.EMAIL, TestSupport.PASSWORD);
        List<Throwable> crashes = TestSupport.crashesAfterReplies(() -> {
            HomePresenter presenter = new HomePresenter();
            // The proxy returns the test context for getContext and null for every other DataView
            // call, so the presenter runs without a real screen.
            presenter.attachView((DataView) Proxy.newProxyInstance(DataView.class.getClassLoader(),
                    new Class<?>[]{DataView.class}, (p, m, a) -> "getContext".equals(m.getName()) ? ctx : null));
            // Inside crashesAfterReplies the server holds its reply, so detachView always runs
            // before the slider reply can reach the presenter.
            presenter.getSlider();
            presenter.detachView();
        });
        // Comparing with an empty list puts any caught crash into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void versionAndMessagesOpenFromHome() throws Exception {
        MainActivity main = home(TestSupport.EMAIL, TestSupport.PASSWORD);
        click(main.findViewById(R.id.iv_logo));
        // The version screen is built from the intent the logo tap queued, as the system would
        // start it.
        Activity version = start(VersionActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(TestSupport.visibleTexts(version).contains("Version 1.0"));

        click(main.findViewById(R.id.civ_message));
        Activity messages = start(ConversationActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = messages.findViewById(R.id.rv_conversation);
        // The conversation list holds a single row when it first opens.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestSupport.visibleTexts(messages).contains("Messages"));
    }

    @Test
    public void aRowAddedToTheMessagesListIsInsertedAboveTheFooterAndTheFooterCannotBeRemoved() {
        // Built without an intent and without a login, which the list and its adapter do not need.
        RecyclerView list = start(ConversationActivity.class, null).findViewById(R.id.rv_conversation);
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        List<Integer> inserted = new ArrayList<>();
        // Records where each insertion lands so the positions can be compared afterwards.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        adapter.add(new Hello());
        adapter.add(new Hello());
        // With only the footer present, the first row goes in at 0 and the second at 1, pushing
        // the footer down to position 2.
        assertEquals(Arrays.asList(0, 1), inserted);
        // Position 2 is the footer; the count stays at 3, which shows remove left it in place.
        adapter.remove(2);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void distributorStartOpensItsOwnScreen() throws Exception {
        MainActivity main = home(TestSupport.EMAIL, TestSupport.PASSWORD);
        // Uses the activity's own static start helper rather than a hand-built intent.
        DistributorActivity.start(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DistributorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TestSupport.visibleTexts(start(DistributorActivity.class, next)).contains("Distributor"));
    }

    @Test
    public void discoverPagesItsImagesAndContinueOpensTheMembershipSlides() {
        DiscoverActivity discover = start(DiscoverActivity.class, null);
        // The discover pager holds two image pages.
        assertEquals(2, ((ViewPager) discover.findViewById(R.id.view_Pager)).getAdapter().getCount());
        click(discover.findViewById(R.id.btn_continue));
        // The membership screen is built from the intent that the continue button queued.
        Activity membership = start(MembershipActivity.class, shadowOf(discover).getNextStartedActivity());
        assertEquals(2, ((ViewPager) membership.findViewById(R.id.view_Pager)).getAdapter().getCount());
        assertNotNull(membership.findViewById(R.id.indicator));
    }

    @Test
    public void beforeIntroOpensWithItsLayout() {
        DiscoverActivity discover = start(DiscoverActivity.class, null);
        // The intro's static start helper only needs a running activity to launch from; discover
        // serves that role.
        BeforeIntroActivity.start(discover);
        Activity intro = start(BeforeIntroActivity.class, shadowOf(discover).getNextStartedActivity());
        assertNotNull(intro.findViewById(R.id.view_Pager));
        assertNotNull(intro.findViewById(R.id.layoutDots));
    }

    private MainActivity home(String email, String password) throws Exception {
        // Stores the auth and user preferences before MainActivity is built, because home sends a
        // user without them to sign-in.
        TestSupport.login(ctx, email, password);
        return start(MainActivity.class, null);
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views can be found
        // and tapped immediately.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Clicks, then runs the main looper so ButterKnife's debouncer lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
