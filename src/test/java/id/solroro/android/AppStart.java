/*
 * Opens the launcher under Robolectric against TestSupport's server and prints the visible texts
 * of each screen it reaches. If MainActivity starts another activity at once, that intent is used
 * to build LoginActivity. With an email system property set and the sign-in screen showing, it
 * fills both fields and taps continue. It then waits for either a started activity or a toast, and
 * prints the next MainActivity or the toast's text.
 */
package id.solroro.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import id.solroro.android.activitys.LoginActivity;
import id.solroro.android.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: starts the stand-in API server, opens the launcher and prints what the
 * screen shows. With -Demail=... -Dpassword=... it signs in on the sign-in screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + TestSupport.server().url());
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity consumes the intent, so the later call after sign-in sees only
        // what the sign-in itself started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        }
        print(screen);
        String email = System.getProperty("email");
        if (email != null && screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.et_email)).setText(email);
            ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btn_continue).performClick();
            // The lambda below cannot capture screen because it is reassigned, so it captures this
            // fixed copy instead.
            Activity login = screen;
            // peek leaves the intent in the queue so the get call below still receives it.
            TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null
                    || ShadowToast.getTextOfLatestToast() != null);
            next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                TestSupport.waitUntil(() -> true);
                print(screen);
            } else {
                System.out.println("Sign-in answered: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String text : TestSupport.visibleTexts(screen)) {
            System.out.println(text);
        }
    }
}
