package id.solroro.android;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.solroro.android.models.Auth;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.AuthService;
import id.solroro.android.utility.PrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server once per run and points the app at it (api.base.url).
 */
public class TestSupport {
    public static final String EMAIL = "member@example.com";
    public static final String PASSWORD = "secret123";
    private static ApiServer server;

    public static synchronized ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("api.base.url", server.url());
        }
        return server;
    }

    /** Signs in through the app's AuthService and stores the login as AuthPresenter does. */
    public static Auth login(Context context, String email, String password) throws Exception {
        server();
        Response<Auth> response = ServiceGenerator.createAuthService(context, AuthService.class)
                .doLogin(email, password).blockingFirst();
        PrefManager.savePref(context, PrefManager.PREF_AUTH, response.getData());
        PrefManager.savePref(context, PrefManager.PREF_USER, response.getData().getUser());
        return response.getData();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** A user's steps, such as opening a screen and leaving it. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs steps while the stand-in holds its replies (its handlers run under its lock), then lets
     * them through and runs the main looper for a second. Returns what reached the main thread's
     * uncaught-exception handler meanwhile: on a device, a crash.
     */
    public static List<Throwable> crashesAfterReplies(Steps steps) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            synchronized (server()) {
                steps.run();
            }
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /**
     * The running Timer threads (the sliders'). A Timer that another test left and the collector
     * ends only lowers the count.
     */
    public static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) texts.add(shown.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
