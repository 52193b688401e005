/*
 * Exercises the event calendar screens under Robolectric with a logged-in user. It covers the
 * month calendar, which marks event deadlines and lists a picked day's events, and the upcoming
 * tab. It also covers the detail screen, where the user joins or declines and can call the
 * contact. The calendar is walked by visible text through find, and the event a tap opens is read
 * from the detail intent's extra through eventId. Bookings are checked in the server's JSON store,
 * so what the screen shows and what was sent are compared.
 */
package id.solroro.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import id.solroro.android.activitys.EventCalenderActivity;
import id.solroro.android.activitys.EventCalenderDetailActivity;
import id.solroro.android.adapters.eventcalender.EventCalenderAdapter;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.eventcalender.EventCalenderDetailFragment;
import id.solroro.android.models.EventCalender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventCalenderTest {
    /**
     * Used for the login, for building the detail intent and for granting the call permission.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
    }

    /** The first shown TextView under root with exactly this text. */
    private static TextView find(View root, String text) {
        // A hidden view ends the search of its whole subtree, so text under a GONE or INVISIBLE
        // parent is never found.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Children are searched in order, depth first, so the first match in layout order is
            // returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Asserts the intent targets the detail activity and returns the id passed under
     * EventCalenderDetailFragment.TAG, or 0 when the extra is absent.
     */
    private static int eventId(Intent intent) {
        assertEquals(EventCalenderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra(EventCalenderDetailFragment.TAG, 0);
    }

    @Test
    public void calendarMarksDeadlinesAndUpcomingListsEvents() throws Exception {
        EventCalenderActivity activity = Robolectric.buildActivity(EventCalenderActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_event_calender);
        // Both tabs and the calendar view mvp must exist before the calendar can be walked.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 2 && activity.findViewById(R.id.mvp) != null);
        assertEquals("Calendar", tabs.getTabAt(0).getText().toString());

        // The two first events share a deadline 20 days ahead (seed.json).
        LocalDate deadline = LocalDate.now().plusDays(20);
        View calendar = activity.findViewById(R.id.mvp);
        // The header is matched as the full US-English month name and a four-digit year, built
        // from the deadline itself.
        String month = deadline.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US));
        while (find(calendar, month) == null) find(calendar, ">").performClick();
        TextView marked = find(calendar, String.valueOf(deadline.getDayOfMonth()));
        // The plain day is the 1st, or the 2nd when the deadline is the 1st, so it never names the
        // same view as the marked day.
        TextView plain = find(calendar, String.valueOf(deadline.getDayOfMonth() == 1 ? 2 : 1));
        // A marked day has a background drawable; a plain day has none.
        assertNotNull(marked.getBackground());
        assertNull(plain.getBackground());

        // ll_detail gets one child per event on the picked day: none for the plain day and two for
        // the deadline.
        LinearLayout detail = activity.findViewById(R.id.ll_detail);
        plain.performClick();
        assertEquals(0, detail.getChildCount());
        marked.performClick();
        assertEquals(2, detail.getChildCount());
        assertNotNull(find(detail, "Leadership Seminar"));
        assertNotNull(find(detail, "Product Training"));
        // The second row's button must open event 2, the same event as row 1 of the upcoming list
        // below.
        detail.getChildAt(1).findViewById(R.id.btn_detail_event).performClick();
        assertEquals(2, eventId(shadowOf(activity).getNextStartedActivity()));

        // The second tab holds rv_comingsoon; its adapter data gives the upcoming order of all
        // three events.
        tabs.getTabAt(1).select();
        RecyclerView upcoming = activity.findViewById(R.id.rv_comingsoon);
        TestSupport.waitUntil(() -> upcoming.findViewHolderForAdapterPosition(0) != null);
        List<String> titles = new ArrayList<>();
        for (EventCalender event : ((EventCalenderAdapter) upcoming.getAdapter()).getDatas()) titles.add(event.getTitle());
        assertEquals(List.of("Leadership Seminar", "Product Training", "Annual Gathering"), titles);
        assertNotNull(find(upcoming, "Leadership Seminar"));
        upcoming.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, eventId(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void leavingBeforeTheEventsArriveCrashesNothing() throws Exception {
        // The list screen and a detail for event 3 are each torn down before their replies arrive,
        // and neither may leave a crash in crashesAfterReplies' result.
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() ->
                Robolectric.buildActivity(EventCalenderActivity.class).setup().pause().stop().destroy()));
        Intent detail = new Intent(app, EventCalenderDetailActivity.class).putExtra(EventCalenderDetailFragment.TAG, 3);
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() ->
                Robolectric.buildActivity(EventCalenderDetailActivity.class, detail).setup().pause().stop().destroy()));
    }

    /**
     * Starts the detail through EventCalenderDetailActivity.start from a plain Activity, so the
     * intent that start builds is also covered. It then waits until ly_main is visible, which the
     * tests take as the event having loaded.
     */
    private EventCalenderDetailActivity openDetail(int id) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        EventCalenderDetailActivity.start(home, id);
        Intent intent = shadowOf(home).getNextStartedActivity();
        EventCalenderDetailActivity detail = Robolectric.buildActivity(EventCalenderDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> detail.findViewById(R.id.ly_main).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void joinOrDeclineIsKeptAndTheContactIsCalled() throws Exception {
        // The events are indexed by id first. The JsonObject holds the same element objects as the
        // store, so changes the server makes inside them show through it.
        JsonObject events = new JsonObject();
        for (com.google.gson.JsonElement e : TestSupport.server().db.getAsJsonObject("education").getAsJsonArray("events")) {
            events.add(e.getAsJsonObject().get("id").getAsString(), e);
        }

        EventCalenderDetailActivity detail = openDetail(3);
        assertTrue(TestSupport.visibleTexts(detail).contains("Annual Gathering"));
        assertTrue(TestSupport.visibleTexts(detail).contains("Convention Hall, Jl. Gatot Subroto 1, Bandung"));
        // Before joining, the contact row is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ly_detail_contact).getVisibility());
        // Joining hides the decline card and stores "join" under the user's email in event 3's
        // bookings.
        detail.findViewById(R.id.cv_join).performClick();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(detail).contains("joined"));
        assertEquals(View.GONE, detail.findViewById(R.id.cv_absent).getVisibility());
        assertEquals("join", events.getAsJsonObject("3").getAsJsonObject("bookings").get(TestSupport.EMAIL).getAsString());

        // Opened again, the detail shows the stored choice.
        EventCalenderDetailActivity again = openDetail(3);
        assertTrue(TestSupport.visibleTexts(again).contains("joined"));
        // Once joined, the contact row shows the contact's name and number.
        assertTrue(TestSupport.visibleTexts(again).contains("Hendra Wijaya 081377788899"));

        // Robolectric records the permission request without answering it, so the test grants
        // CALL_PHONE on the shadow app and passes the result to the activity itself.
        again.findViewById(R.id.ly_detail_contact).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(again).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        again.onRequestPermissionsResult(BaseActivity.REQUEST_PHONE, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The granted result must lead to an ACTION_DIAL intent with a tel: URI for the contact
        // number.
        Intent dial = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081377788899", dial.getData().toString());

        // Declining event 2 works the other way round: the join card hides, the decline card
        // stays, no "joined" text appears, and "absent" is stored.
        EventCalenderDetailActivity decline = openDetail(2);
        decline.findViewById(R.id.cv_absent).performClick();
        TestSupport.waitUntil(() -> decline.findViewById(R.id.cv_join).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, decline.findViewById(R.id.cv_absent).getVisibility());
        assertFalse(TestSupport.visibleTexts(decline).contains("joined"));
        assertEquals("absent", events.getAsJsonObject("2").getAsJsonObject("bookings").get(TestSupport.EMAIL).getAsString());

        // The toolbar's home item must finish the detail.
        shadowOf(decline).clickMenuItem(android.R.id.home);
        assertTrue(decline.isFinishing());
    }
}
