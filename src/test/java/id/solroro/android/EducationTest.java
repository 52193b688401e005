/*
 * Drives the education screens under Robolectric for a logged-in user. It covers the article list
 * with paging, sorting and the category filter, and the route a tapped article takes: video for an
 * article with a file, detail for one without. It also covers the detail's comment thread. Each
 * test first reaches a ready list through openList, which waits for the first page before anything
 * is clicked. Comment writes are checked on screen and in the server's JSON store through
 * TestSupport.server(), so a change in what the app sends shows up as a wrong count or field.
 */
package id.solroro.android;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import id.solroro.android.activitys.EducationActivity;
import id.solroro.android.activitys.EducationDetailActivity;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.adapters.education.EducationAdapter;
import id.solroro.android.models.Education;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EducationTest {
    /**
     * The Robolectric application for the current test; here it is needed only for the login in
     * setUp.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test needs a logged-in user, and the comment test checks that the stored comment
        // carries TestSupport.EMAIL.
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
    }

    /**
     * Builds and resumes EducationActivity, then returns only after the category spinner has an
     * adapter and the list holds exactly 6 items, so callers can tap rows and pick categories at
     * once.
     */
    private EducationActivity openList() throws Exception {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_education);
        AppCompatSpinner category = activity.findViewById(R.id.spinner_category);
        // Five articles a page, plus the footer row.
        TestSupport.waitUntil(() -> category.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        return activity;
    }

    /**
     * Reads titles from the adapter's data rather than from bound views. The footer row is not in
     * that data, so a count of 4 items gives three titles.
     */
    private static List<String> titles(EducationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_education);
        List<String> titles = new ArrayList<>();
        for (Education item : ((EducationAdapter) list.getAdapter()).getDatas()) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void browseLoadsPagesFiltersByCategoryAndSorts() throws Exception {
        // Scrolling past the end takes the count from 6 to 8: two more articles, seven in all plus
        // the footer. That is why index 6 below is the last article.
        EducationActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.rv_education);
        assertTrue(TestSupport.visibleTexts(activity).contains("Drinking water through the day"));
        assertTrue(TestSupport.visibleTexts(activity).contains("Education"));

        // Scrolling to the end asks for page 2.
        list.scrollBy(0, 5000);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 8);

        // Two-argument setSelection: the one-argument one under Robolectric also calls the listener
        // itself, so a pick would be handled twice.
        AppCompatSpinner sorting = activity.findViewById(R.id.spinner_sorting);
        sorting.setSelection(3, false); // Newest
        // Newest and Oldest must be exact reverses over the seven loaded articles: the first title
        // under one is the title at index 6 under the other.
        TestSupport.waitUntil(() -> titles(activity).get(0).equals("Alkaline food basics"));
        assertEquals("Keeping records of your sales", titles(activity).get(6));
        sorting.setSelection(4, false); // Oldest
        TestSupport.waitUntil(() -> titles(activity).get(0).equals("Keeping records of your sales"));
        assertEquals("Alkaline food basics", titles(activity).get(6));
        sorting.setSelection(2, false); // Z-A
        TestSupport.waitUntil(() -> titles(activity).get(0).equals("Your first presentation"));

        AppCompatSpinner category = activity.findViewById(R.id.spinner_category);
        // Position 2 must read Business before it is picked, so a change in the category order
        // fails here rather than in the filtered titles.
        assertEquals("Business", category.getAdapter().getItem(2));
        category.setSelection(2, false);
        // A count of 4 is three Business articles plus the footer; the second page loaded earlier
        // is no longer in the list.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of("Building a team that lasts", "Your first presentation", "Keeping records of your sales"),
                titles(activity));
        // Picking a category puts the sort spinner back to position 0, so the three titles above
        // are not in the Z-A order chosen just before.
        assertEquals(0, sorting.getSelectedItemPosition());
    }

    @Test
    public void leavingBeforeTheArticlesArriveCrashesNothing() throws Exception {
        // The activity is destroyed before its article request answers;
        // TestSupport.crashesAfterReplies must return an empty list once those replies come in.
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() ->
                Robolectric.buildActivity(EducationActivity.class).setup().pause().stop().destroy()));
    }

    @Test
    public void articleWithFilePlaysAndOneWithoutOpensDetail() throws Exception {
        EducationActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.rv_education);

        // Row 2 has a file, so it starts VideoActivity with mode 2 and a path ending in the file
        // name; row 0 has none and starts EducationDetailActivity instead.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(2, video.getIntExtra("mode", 0));
        assertTrue(video.getStringExtra("path").endsWith("/files/lesson.mp4"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EducationDetailActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records a started intent, so the detail is built by hand from that
        // intent.
        EducationDetailActivity detail = Robolectric.buildActivity(EducationDetailActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> true);
        List<String> texts = TestSupport.visibleTexts(detail);
        assertTrue(texts.contains("Drinking water through the day"));
        assertTrue(texts.contains("Author: Dewi Lestari"));
        // The body must be the text right after the author line in visibleTexts order.
        assertTrue(texts.get(texts.indexOf("Author: Dewi Lestari") + 1).startsWith("Spread your water"));

        // The toolbar's home item must finish the detail.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void commentAndReplyShowAfterSendingAndEmptyCommentIsRefused() throws Exception {
        // Opens the first article's detail and then its comment list. It checks that an empty
        // reply is refused with no request, and that a new comment adds one row and clears the
        // input. It also checks that a reply to the first comment raises that comment's reply
        // count and is stored with parent_id 1 and the user's email.
        EducationActivity list = openList();
        ((RecyclerView) list.findViewById(R.id.rv_education)).findViewHolderForAdapterPosition(0).itemView.performClick();
        EducationDetailActivity detail = Robolectric.buildActivity(EducationDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_comment).performClick();
        // rv_comment exists only after the comment button has been handled, so the test waits for
        // the view itself before using it.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.rv_comment) != null);
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        TestSupport.waitUntil(() -> comments.getAdapter().getItemCount() > 1);
        assertTrue(TestSupport.visibleTexts(detail).contains("Very useful, thank you."));
        // Gson returns the same JsonArray the server's store holds, so the later size checks see
        // new writes without reading the store again.
        JsonArray stored = TestSupport.server().db.getAsJsonObject("education").getAsJsonArray("comments");
        int before = stored.size();

        EditText input = detail.findViewById(R.id.et_comment);
        // With the dialog shadow cleared, any dialog found afterwards can only come from the click
        // below.
        ShadowDialog.reset();
        detail.findViewById(R.id.btn_reply).performClick();
        TestSupport.waitUntil(() -> true); // ButterKnife takes one click per frame
        assertEquals("Must not be empty", input.getError().toString());
        assertNull(ShadowDialog.getLatestDialog()); // nothing is sent, so no "Loading"
        // The store's size is unchanged: the empty text never reached the server.
        assertEquals(before, stored.size());

        // The row count is taken before sending so the wait below expects exactly one new row.
        int rows = comments.getAdapter().getItemCount();
        input.setText("Thanks for the tips");
        detail.findViewById(R.id.btn_reply).performClick();
        TestSupport.waitUntil(() -> comments.getAdapter().getItemCount() == rows + 1);
        assertTrue(TestSupport.visibleTexts(detail).contains("Thanks for the tips"));
        // A successful send empties the input.
        assertEquals("", input.getText().toString());

        RecyclerView.ViewHolder first = comments.findViewHolderForAdapterPosition(0);
        // Reply on the first comment shows a "Replying to" line with that comment's author and
        // makes the next send a reply to it.
        first.itemView.findViewById(R.id.tv_reply).performClick();
        assertTrue(TestSupport.visibleTexts(detail).contains("Replying to Tono Trial"));
        TestSupport.waitUntil(() -> true); // ButterKnife takes one click per frame
        input.setText("Glad it helps");
        detail.findViewById(R.id.btn_reply).performClick();
        // A reply adds no top-level row; success shows as the first row's counter matching "View
        // replies (n)" with n of 1 or more.
        TestSupport.waitUntil(() -> ((TextView) comments.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_show_comment)).getText().toString().matches("View replies \\([1-9]\\d*\\)"));
        // A sent reply removes the "Replying to" line.
        assertFalse(TestSupport.visibleTexts(detail).contains("Replying to Tono Trial"));
        // The reply text becomes visible only after ly_show_list expands the replies.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_show_list).performClick();
        TestSupport.waitUntil(() -> true); // ButterKnife takes one click per frame
        assertTrue(TestSupport.visibleTexts(detail).contains("Glad it helps"));
        // Two writes in all: the comment at index before and the reply at before + 1. The reply is
        // tied to the first comment through parent_id 1.
        assertEquals(before + 2, stored.size());
        assertEquals(1, stored.get(before + 1).getAsJsonObject().get("parent_id").getAsInt());
        assertEquals(TestSupport.EMAIL, stored.get(before + 1).getAsJsonObject().get("email").getAsString());
    }
}
