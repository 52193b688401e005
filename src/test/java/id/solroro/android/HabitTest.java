/*
 * Tests the habit reminder feature under Robolectric. It covers the list screen with one card per
 * reminder, and ticks, option choices and the dream book sent to the server. It also covers
 * muting, which cancels and restores alarms, the schedule stored in Room with daily alarms, the
 * notification an alarm shows, and the refresh job booked at boot. setUp resets the database
 * instance and logs in. loadSchedule runs the presenter's fetch and saves the result through
 * Schedule, which is what books the alarms. alarmsOf tells alarms apart by request code, and state
 * reads the user's server-side habit state.
 */
package id.solroro.android;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import id.solroro.android.activitys.HabbitReminderActivity;
import id.solroro.android.adapters.habbitreminder.HabbitReminderAdapter;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.HabbitEntity;
import id.solroro.android.models.HabbitReminder;
import id.solroro.android.models.HabbitSchedule;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.service.HabbitReminderService;
import id.solroro.android.presenter.HabbitReminderPresenter;
import id.solroro.android.service.NotificationService;
import id.solroro.android.utility.Schedule;
import id.solroro.android.view.DataView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Seven-habit reminders against the stand-in: the list, ticks, options, dream book, mutes with
 * their alarms, the schedule in Room, the notification and the background refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitTest {
    /**
     * The Robolectric application, used for services, system managers and the database.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The database instance is reset before each test, so the stored rows counted later come
        // from that test's own loadSchedule calls.
        EnagicDatabase.destroyInstance();
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
    }

    @Test
    public void listShowsACardPerTypeAndMutedOnesMuted() throws Exception {
        // Reminder 3 is muted on the server before the list opens and unmuted in finally, so later
        // tests see it unmuted even when an assert here fails.
        HabbitReminderService service = ServiceGenerator.createBaseService(app, HabbitReminderService.class);
        service.habbitMute(3).blockingFirst();
        try {
            RecyclerView list = openList().findViewById(R.id.rv_habbit_reminder);
            assertEquals("Morning habits", text(card(list, 0), R.id.tv_card_title));
            // Card 0 is a checklist of two boxes, card 1 a RadioGroup of two options, and card 2
            // the dream book input.
            assertEquals(2, inner(list, 0).getChildCount());
            assertEquals("Drink two glasses of water", text(inner(list, 0).getChildAt(0), R.id.tv_title_checkbox));
            assertTrue(inner(list, 1).getChildAt(0) instanceof RadioGroup);
            assertEquals(2, ((RadioGroup) inner(list, 1).getChildAt(0)).getChildCount());
            assertNotNull(inner(list, 2).findViewById(R.id.et_dream_book));
            // The muted reminder 3, on card 2, shows the inactive icon; an unmuted one shows the
            // active icon.
            assertEquals(R.drawable.ic_reminder, icon(list, 0));
            assertEquals(R.drawable.ic_reminder_deactive, icon(list, 2));

            // The checklist card's holder bound again to a reminder of another type keeps none of
            // the checklist's boxes.
            HabbitReminderAdapter adapter = (HabbitReminderAdapter) list.getAdapter();
            // The JSON literal uses unquoted keys and single quotes, which Gson's fromJson accepts
            // because it parses strings leniently.
            adapter.getDatas().set(0, new Gson().fromJson("{id:9,title:'Weekly review',type:'note'}", HabbitReminder.class));
            adapter.onBindViewHolder((HabbitReminderAdapter.HabbitReminderItemViewHolder) list.findViewHolderForAdapterPosition(0), 0);
            assertEquals("Weekly review", text(card(list, 0), R.id.tv_card_title));
            // Zero children in ll_card_inner shows the rebind removed the old checkboxes.
            assertEquals(0, inner(list, 0).getChildCount());
        } finally {
            service.habbitUnMute(3).blockingFirst();
        }
    }

    @Test
    public void tickChooseAndDreamBookReachTheServerAndShowOnReload() throws Exception {
        RecyclerView list = openList().findViewById(R.id.rv_habbit_reminder);
        CheckBox water = inner(list, 0).getChildAt(0).findViewById(R.id.cb_habbit);
        // Each tap sends the other verb: the model follows the tick.
        for (String reply : new String[]{"Task done", "Task undone", "Task done"}) {
            water.performClick();
            waitForToast(reply);
        }
        // Three taps end ticked, so the checked list holds the water box's id 101.
        assertTrue(state().getAsJsonArray("checked").toString().contains("101"));

        // 202 is a radio button's view id; after the reload the same id must be the group's
        // checked one.
        inner(list, 1).findViewById(202).performClick();
        waitForToast("Option chosen");

        EditText dream = inner(list, 2).findViewById(R.id.et_dream_book);
        View submit = inner(list, 2).findViewById(R.id.btn_submit);
        // An empty dream book is refused in the app: the field shows the error text and the toast
        // shadow stays empty, because no reply came back.
        dream.setText("");
        ShadowToast.reset();
        submit.performClick();
        TestSupport.waitUntil(() -> true);
        assertEquals("Harus di isi", dream.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        dream.setText("A house by the sea");
        submit.performClick();
        waitForToast("Dream book saved");

        // A new list loads everything from the server again, so the tick, the chosen option and
        // the dream text must all come back.
        list = openList().findViewById(R.id.rv_habbit_reminder);
        water = inner(list, 0).getChildAt(0).findViewById(R.id.cb_habbit);
        assertTrue(water.isChecked());
        assertEquals(202, ((RadioGroup) inner(list, 1).getChildAt(0)).getCheckedRadioButtonId());
        assertEquals("A house by the sea", text(inner(list, 2), R.id.et_dream_book));
        // Unticking must empty the checked list to "[]".
        water.performClick();
        waitForToast("Task undone");
        assertEquals("[]", state().getAsJsonArray("checked").toString());
    }

    @Test
    public void muteCancelsEveryAlarmOfTheReminderAndUnmuteSetsThemAgain() throws Exception {
        loadSchedule();
        // Reminder 2 has five alarms and reminder 1 has one. Muting card 1, which is reminder 2,
        // cancels all five and leaves reminder 1's alarm; unmuting books five again.
        RecyclerView list = openList().findViewById(R.id.rv_habbit_reminder);
        assertEquals(5, alarmsOf(2).size());

        card(list, 1).findViewById(R.id.iv_card_icon).performClick();
        waitForToast("Reminder muted");
        assertTrue(state().getAsJsonArray("muted").toString().contains("2"));
        assertEquals(0, alarmsOf(2).size());
        assertEquals(1, alarmsOf(1).size());
        assertEquals(R.drawable.ic_reminder_deactive, icon(list, 1));

        card(list, 1).findViewById(R.id.iv_card_icon).performClick();
        waitForToast("Reminder unmuted");
        assertEquals("[]", state().getAsJsonArray("muted").toString());
        assertEquals(5, alarmsOf(2).size());
    }

    @Test
    public void unmutingAReminderMutedBeforeTheScheduleWasStoredIsConfirmed() throws Exception {
        // Unmuting reminder 3 must still give the "Reminder unmuted" toast even though Room holds
        // no row for it.
        HabbitReminderService service = ServiceGenerator.createBaseService(app, HabbitReminderService.class);
        service.habbitMute(3).blockingFirst();
        try {
            loadSchedule(); // as on a new install: the muted reminder gets no stored row
            RecyclerView list = openList().findViewById(R.id.rv_habbit_reminder);
            card(list, 2).findViewById(R.id.iv_card_icon).performClick();
            waitForToast("Reminder unmuted");
        } finally {
            service.habbitUnMute(3).blockingFirst();
        }
    }

    @Test
    public void scheduleIsStoredOncePerReminderWithDailyAlarmsAtTheirNextHour() throws Exception {
        // Loading twice must still leave three rows, one per reminder, not six.
        loadSchedule();
        loadSchedule();
        List<HabbitEntity> rows = DatabaseConfig.getDataHabbit(EnagicDatabase.instance(app));
        assertEquals(3, rows.size());
        assertEquals("Morning habits", DatabaseConfig.getDataHabbitWhereId(EnagicDatabase.instance(app), 1).getItem().getTitle());

        // Each of reminder 2's alarms fires within the next day and repeats daily. With request
        // code id * 100 + hour, its 14:00 alarm has code 214.
        List<ScheduledAlarm> daily = alarmsOf(2);
        assertEquals(5, daily.size());
        List<Integer> hours = new ArrayList<>();
        for (ScheduledAlarm alarm : daily) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            hours.add(at.get(Calendar.HOUR_OF_DAY));
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        }
        // A null comparator sorts the hours in natural order, so the list can be compared as one
        // string.
        hours.sort(null);
        assertEquals("[10, 12, 14, 18, 21]", hours.toString());
        assertEquals(1, alarmsOf(3).size());
    }

    @Test
    public void alarmShowsTheReminderNotificationWhichOpensTheList() throws Exception {
        HabbitSchedule dreamBook = null;
        // The schedule item with id 3 supplies the title the notification must carry.
        for (HabbitSchedule item : loadSchedule()) if (item.getId() == 3) dreamBook = item;
        shadowOf(alarmManager()).fireAlarm(alarmsOf(3).get(0));
        TestSupport.waitUntil(() -> true);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(dreamBook.getTitle(), shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Write in your dream book", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent starts the list screen, which the application's shadow
        // records for getNextStartedActivity.
        shown.get(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HabbitReminderActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aRefreshedReminderRingsWithItsNewTextAndImmutableAlarms() throws Exception {
        loadSchedule();
        // The third reminder's body is changed in the store for one reload only and restored in
        // finally, so other tests keep the original text.
        JsonObject dreamBook = TestSupport.server().db.getAsJsonObject("habit").getAsJsonArray("reminders").get(2).getAsJsonObject();
        String body = dreamBook.get("body").getAsString();
        dreamBook.addProperty("body", "Read your dream book aloud");
        try {
            loadSchedule();
        } finally {
            dreamBook.addProperty("body", body);
        }
        // After the second load, reminder 3 still has one alarm, not two. Its PendingIntent is
        // immutable, and firing it shows the new body.
        assertEquals(1, alarmsOf(3).size());
        assertTrue(alarmsOf(3).get(0).operation.isImmutable());
        shadowOf(alarmManager()).fireAlarm(alarmsOf(3).get(0));
        TestSupport.waitUntil(() -> true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Read your dream book aloud", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void leavingTheListBeforeItArrivesCrashesNothing() throws Exception {
        // HabbitReminderActivity is torn down before its list reply arrives, and no crash may
        // follow.
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() ->
                Robolectric.buildActivity(HabbitReminderActivity.class).setup().pause().stop().destroy()));
    }

    @Test
    public void bootSchedulesTheRefreshJobWhichStoresTheScheduleAndBooksTheNextRun() throws Exception {
        // A boot broadcast must leave job 0 for NotificationService with a minimum latency of 30 *
        // 60 * 1000 = 1,800,000 ms, that is 30 minutes.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.waitUntil(() -> true);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        JobInfo job = jobs.getPendingJob(0);
        assertEquals(NotificationService.class.getName(), job.getService().getClassName());
        assertEquals(30 * 60 * 1000, job.getMinLatencyMillis());

        // All jobs are cancelled, so a pending job 0 found later can only be one the job run
        // booked.
        jobs.cancelAll();
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // Returning true means the job's work goes on after onStartJob returns; no job is pending
        // until that work finishes.
        assertTrue(service.onStartJob(null));
        assertNull(jobs.getPendingJob(0));
        TestSupport.waitUntil(() -> shadowOf(service).getIsJobFinished());
        assertNotNull(jobs.getPendingJob(0));
        // The run stores three reminders and books seven alarms: five for reminder 2 and one each
        // for reminders 1 and 3.
        assertEquals(3, DatabaseConfig.getDataHabbit(EnagicDatabase.instance(app)).size());
        assertEquals(7, shadowOf(alarmManager()).getScheduledAlarms().size());
    }

    // ---- helpers ----

    private HabbitReminderActivity openList() throws Exception {
        // Waits for three bound rows, one per reminder, before checking the screen's title text.
        HabbitReminderActivity activity = Robolectric.buildActivity(HabbitReminderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_habbit_reminder);
        TestSupport.waitUntil(() -> list.getChildCount() == 3);
        assertTrue(TestSupport.visibleTexts(activity).contains("7 Habit Reminder"));
        return activity;
    }

    /** Runs the schedule fetch as Home's first visit does, storing it through Schedule. */
    private List<HabbitSchedule> loadSchedule() throws Exception {
        // Each showData delivery is added to got; the first one is returned once the wait sees it.
        List<List<HabbitSchedule>> got = new ArrayList<>();
        HabbitReminderPresenter presenter = new HabbitReminderPresenter();
        // Progress and error calls are ignored; only showData does anything.
        presenter.attachView(new DataView<List<HabbitSchedule>>() {
            public void showProgress() {}
            public void hideProgress() {}
            public void isError(String message) {}
            public Context getContext() { return app; }
            public void showData(List<HabbitSchedule> data) {
                Schedule.saveSchedule(app, data);
                got.add(data);
            }
        });
        presenter.getSchedule();
        TestSupport.waitUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    /**
     * The server's habit state for the logged-in email, holding the checked and muted lists.
     */
    private static JsonObject state() throws Exception {
        return TestSupport.server().db.getAsJsonObject("habit").getAsJsonObject("state").getAsJsonObject(TestSupport.EMAIL);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** The scheduled alarms of one reminder: their request codes are id * 100 + hour. */
    private List<ScheduledAlarm> alarmsOf(int id) {
        List<ScheduledAlarm> alarms = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            // Integer division drops the hour, so 214 / 100 = 2 puts code 214 under reminder 2.
            if (shadowOf(alarm.operation).getRequestCode() / 100 == id) alarms.add(alarm);
        }
        return alarms;
    }

    private static View card(RecyclerView list, int position) {
        // Uses the RecyclerView child index, not the adapter position.
        return list.getChildAt(position).findViewById(R.id.ecv_habbit_reminder);
    }

    private static ViewGroup inner(RecyclerView list, int position) {
        return card(list, position).findViewById(R.id.ll_card_inner);
    }

    private static int icon(RecyclerView list, int position) {
        ImageView icon = card(list, position).findViewById(R.id.iv_card_icon);
        // getCreatedFromResId gives the resource the icon's drawable came from, so the tests
        // compare resource ids rather than images.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) throws InterruptedException {
        // The shadow is reset after the match so the next wait cannot pass on the same toast;
        // "Task done" comes twice in the tick loop, so that loop depends on this.
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
