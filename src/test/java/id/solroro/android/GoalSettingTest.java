/*
 * Checks the goal setting screen under Robolectric. It has two tabs, and each page lists two goals
 * with editable values and a send button; the sent values are stored in the server's habit state
 * for the user, keyed by goal id. The helpers goals and send reach a page's fragment through the
 * pager adapter's instantiateItem, and wait on its rows or its toast. The helper values reads the
 * stored goals back.
 */
package id.solroro.android;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import id.solroro.android.activitys.GoalSettingActivity;
import id.solroro.android.fragments.goalsetting.AchievementFragment;
import id.solroro.android.fragments.goalsetting.ConsultationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Goal setting against the stand-in: each page lists its goals with their values and sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalSettingTest {

    @Test
    public void eachPageListsItsGoalsAndSendsTheirValues() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.EMAIL, TestSupport.PASSWORD);
        GoalSettingActivity activity = Robolectric.buildActivity(GoalSettingActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_goal_setting);
        ViewPager pager = activity.findViewById(R.id.vp_goal_setting);
        assertEquals("Consultation", tabs.getTabAt(0).getText().toString());
        assertEquals("Achievement", tabs.getTabAt(1).getText().toString());
        // The helpers below cast both pages to AchievementFragment, and that cast only holds if
        // ConsultationFragment is an AchievementFragment.
        assertEquals(ConsultationFragment.class, pager.getAdapter().instantiateItem(pager, 0).getClass());
        assertEquals(AchievementFragment.class, pager.getAdapter().instantiateItem(pager, 1).getClass());

        ViewGroup consultation = goals(pager, 0);
        assertEquals("Monthly sales target", ((TextView) consultation.getChildAt(0).findViewById(R.id.tv_goal)).getText().toString());
        EditText sales = consultation.getChildAt(0).findViewById(R.id.et_value);
        // The first goal starts at 10. After it is changed to 12 and sent, goal 1 is stored as 12
        // and goal 2 keeps 2, so both rows are sent, as the toast "2 goals saved" says.
        assertEquals("10", sales.getText().toString());
        sales.setText("12");
        send(pager, 0, "2 goals saved");
        assertEquals("12", values().get("1").getAsString());
        assertEquals("2", values().get("2").getAsString());

        pager.setCurrentItem(1);
        ViewGroup achievement = goals(pager, 1);
        assertEquals("Demonstrations held", ((TextView) achievement.getChildAt(0).findViewById(R.id.tv_goal)).getText().toString());
        ((EditText) achievement.getChildAt(0).findViewById(R.id.et_value)).setText("3");
        send(pager, 1, "2 goals saved");
        // The achievement page's first goal is stored under id 11.
        assertEquals("3", values().get("11").getAsString());
    }

    @Test
    public void leavingBeforeTheGoalsArriveCrashesNothing() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.EMAIL, TestSupport.PASSWORD);
        assertEquals(List.of(), TestSupport.crashesAfterReplies(() ->
                Robolectric.buildActivity(GoalSettingActivity.class).setup().pause().stop().destroy()));
    }

    /**
     * Returns a page's ll_goal only after it holds exactly two rows, the number each page lists
     * here.
     */
    private static ViewGroup goals(ViewPager pager, int page) throws Exception {
        View view = ((AchievementFragment) pager.getAdapter().instantiateItem(pager, page)).getView();
        ViewGroup rows = view.findViewById(R.id.ll_goal);
        TestSupport.waitUntil(() -> rows.getChildCount() == 2);
        return rows;
    }

    /**
     * The toast shadow is reset after the match, so the next send cannot pass on this toast's
     * text.
     */
    private static void send(ViewPager pager, int page, String reply) throws Exception {
        ((AchievementFragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.btn_send).performClick();
        TestSupport.waitUntil(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * The stored goals live under habit, then state, then the user's email.
     */
    private static JsonObject values() throws Exception {
        return TestSupport.server().db.getAsJsonObject("habit").getAsJsonObject("state")
                .getAsJsonObject(TestSupport.EMAIL).getAsJsonObject("goals");
    }
}
