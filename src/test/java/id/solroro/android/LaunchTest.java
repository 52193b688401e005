/*
 * Checks that launching MainActivity with no stored login queues LoginActivity and finishes
 * itself. It then builds the sign-in screen from that same intent and checks its two tabs and the
 * forgot-password text.
 */
package id.solroro.android;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import id.solroro.android.activitys.LoginActivity;
import id.solroro.android.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithoutLoginOpensSignInWithBothTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Finishing main means a back press from sign-in cannot return to home without a login.
        assertTrue(main.isFinishing());

        // The sign-in screen is built from the queued intent, so it receives whatever extras home
        // put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TabLayout tabs = login.findViewById(R.id.tl_login);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Sign In", tabs.getTabAt(0).getText().toString());
        assertEquals("Sign Up", tabs.getTabAt(1).getText().toString());
        assertTrue(TestSupport.visibleTexts(login).contains("Forgot password?"));
    }
}
