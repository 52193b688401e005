/*
 * Drives the account, profile and help screens under Robolectric against the ApiServer from
 * TestSupport. Each test checks both what the screens show and what the server recorded for the
 * account. Server replies arrive off the main thread, so tests wait with TestSupport.waitUntil
 * instead of asserting at once, and click idles the main looper so posted work runs. Accounts from
 * register get an address made unique by System.nanoTime, so tests never clash over one server
 * record. record reads stored fields while holding the server's lock.
 */
package id.solroro.android;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import id.solroro.android.activitys.ChangePasswordActivity;
import id.solroro.android.activitys.EditProfileActivity;
import id.solroro.android.activitys.ForgotPasswordActivity;
import id.solroro.android.activitys.LoginActivity;
import id.solroro.android.activitys.MainActivity;
import id.solroro.android.fragments.HelpFragment;
import id.solroro.android.fragments.HomeFragment;
import id.solroro.android.fragments.ProfileFragment;
import id.solroro.android.fragments.auth.SignupFragment;
import id.solroro.android.fragments.help.HelpDetailFragment;
import id.solroro.android.models.Auth;
import id.solroro.android.models.User;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.service.AuthService;
import id.solroro.android.presenter.FcmPresenter;
import id.solroro.android.service.fcm.MyFirebaseInstanceIDService;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.view.DataView;


import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account, profile and help screens, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The application context, used for stored preferences and for building services.
     */
    private Context ctx;
    /**
     * The server whose per-account records and uploads the assertions read.
     */
    private ApiServer server;
    /**
     * Every activity controller opened through start, kept so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Taken anew before each test, for use by record and by the upload check.
        server = TestSupport.server();
    }

    /** Destroys the screens a test opened, so their fragments leave the event bus. */
    @After
    public void tearDown() {
        // Runs the destroy lifecycle for each screen, including screens a test never finished.
        for (ActivityController<?> screen : screens) screen.destroy();
    }

    @Test
    public void loggedInLauncherShowsHomeAndReachesProfileWithTheStoredUser() throws Exception {
        // Storing the login before MainActivity starts means the launcher has no reason to send
        // the user to sign-in.
        TestSupport.login(ctx, TestSupport.EMAIL, TestSupport.PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        // No started activity means MainActivity stayed put instead of redirecting.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shown(main) instanceof HomeFragment);

        // Each bottom-navigation click swaps the fragment in fl_content, which shown reads back.
        click(main.findViewById(R.id.nav_profile));
        assertTrue(shown(main) instanceof ProfileFragment);
        // These texts come from the stored profile of TestSupport's account.
        assertTrue(TestSupport.visibleTexts(main).containsAll(Arrays.asList("Rina Member", "member", "Silver", "12")));
        click(main.findViewById(R.id.nav_help));
        assertTrue(shown(main) instanceof HelpFragment);
    }

    @Test
    public void signInMarksEmptyFieldsShowsServerRefusalThenStoresLoginAndSendsPushToken() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        EditText email = login.findViewById(R.id.et_email);
        EditText password = login.findViewById(R.id.et_password);
        // With both fields empty, only the email error is checked here.
        click(login.findViewById(R.id.btn_continue));
        assertEquals("Must not be empty", email.getError().toString());

        email.setText(TestSupport.EMAIL);
        // With an email present, the password is flagged next.
        click(login.findViewById(R.id.btn_continue));
        assertEquals("Must not be empty", password.getError().toString());

        password.setText("wrong");
        click(login.findViewById(R.id.btn_continue));
        // The toast carries the server's refusal message, and no login is stored after a refusal.
        TestSupport.waitUntil(() -> "Email or password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PrefManager.getPref(ctx, PrefManager.PREF_AUTH, Auth.class));

        password.setText(TestSupport.PASSWORD);
        click(login.findViewById(R.id.btn_continue));
        // peek leaves the intent in place for getNextStartedActivity on the next line, which
        // consumes it.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful sign-in stores both the token and the profile.
        assertNotNull(PrefManager.getPref(ctx, PrefManager.PREF_AUTH, Auth.class).getToken());
        assertEquals("Rina Member", PrefManager.getPref(ctx, PrefManager.PREF_USER, User.class).getName());
        // SigninFragment.registerFcmId sends the device's token once signed in.
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token reaches the server asynchronously, so the test waits for the record rather
        // than asserting at once.
        TestSupport.waitUntil(() -> token.equals(record(TestSupport.EMAIL, "notif_token")));
    }

    @Test
    public void signUpFillsLevelsFromServerChecksFormAndCreatesTheUser() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // SignupFragment lives inside LoginActivity. Its view exists once setup has run the
        // lifecycle.
        View form = fragment(login, SignupFragment.class).getView();
        Spinner level = form.findViewById(R.id.spin_level);
        // Levels load from the server after the screen opens, so the test waits for all four
        // entries.
        TestSupport.waitUntil(() -> level.getCount() == 4);
        assertEquals("Gold", level.getItemAtPosition(3));

        click(form.findViewById(R.id.btn_continue));
        // An empty name is flagged before anything else is checked.
        assertEquals("Must not be empty", ((EditText) form.findViewById(R.id.et_name)).getError().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("Sari Baru");
        EditText email = form.findViewById(R.id.et_email);
        // An address with no @ is refused on the form itself.
        email.setText("sari-at-example");
        click(form.findViewById(R.id.btn_continue));
        assertEquals("Invalid email", email.getError().toString());
        // A fresh address each run, so the first submit is never refused as a duplicate.
        String address = "sari" + System.nanoTime() + "@example.com";
        email.setText(address);
        ((EditText) form.findViewById(R.id.et_place)).setText("Medan");
        click(form.findViewById(R.id.btn_continue));
        // Level and birth date are checked together after the text fields, and this check reports
        // by toast instead of a field error.
        assertEquals("Level dan Tanggal Lahir tidak boleh kosong", ShadowToast.getTextOfLatestToast());

        // Position 3 is the "Gold" entry seen above.
        level.setSelection(3);
        click(form.findViewById(R.id.cv_datepicker));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (1990, 2, 5) is 5 March, recorded by the
        // server as "1990-03-05".
        picker.updateDate(1990, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.btn_continue));
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A successful sign-up leads straight into MainActivity, as sign-in does.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Gold", record(address, "level"));
        assertEquals("1990-03-05", record(address, "date_of_birth"));
        assertEquals("Sari Baru", PrefManager.getPref(ctx, PrefManager.PREF_USER, User.class).getName());
        assertNotNull(PrefManager.getPref(ctx, PrefManager.PREF_AUTH, Auth.class).getToken());

        // The same address a second time is refused with the server's message.
        click(form.findViewById(R.id.btn_continue));
        // The toast carries the server's duplicate-address message.
        TestSupport.waitUntil(() -> "Email is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgotPasswordChecksRetypeThenSetsThePasswordThatSignsIn() throws Exception {
        // An account created through the API, so it exists on the server before the screen opens.
        String email = register();
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forgot_password));
        // open checks that the link started ForgotPasswordActivity, then starts it with that same
        // intent.
        ForgotPasswordActivity forgot = open(login, ForgotPasswordActivity.class);
        EditText retype = forgot.findViewById(R.id.et_retype_password);
        ((EditText) forgot.findViewById(R.id.et_identity)).setText(email);
        ((EditText) forgot.findViewById(R.id.et_new_password)).setText("fresh123");
        // The retype differs by one character, which the form must catch.
        retype.setText("fresh124");
        click(forgot.findViewById(R.id.btn_submit));
        assertEquals("Password Tidak Sama", retype.getError().toString());
        // The password on the server is still empty, so no request was sent for the mismatched
        // form.
        assertEquals("", record(email, "password"));

        retype.setText("fresh123");
        click(forgot.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(() -> "Password has been reset".equals(ShadowToast.getTextOfLatestToast()));
        // Signing in with the new password proves the reset reached the server.
        assertNotNull(TestSupport.login(ctx, email, "fresh123").getToken());
    }

    @Test
    public void editProfileChangesServerAndStoredUserAndTheProfileScreen() throws Exception {
        // A fresh account, so its edits do not disturb TestSupport's shared account.
        String email = signedInAccount();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.nav_profile));
        click(main.findViewById(R.id.cv_edit_profile));
        EditProfileActivity edit = open(main, EditProfileActivity.class);
        EditText name = edit.findViewById(R.id.et_name);
        // The form is filled from the stored profile before any edit.
        assertEquals("Budi", name.getText().toString());
        assertEquals("Distributor", ((EditText) edit.findViewById(R.id.et_level)).getText().toString());

        name.setText("Budi Santoso");
        ((EditText) edit.findViewById(R.id.et_address)).setText("Jl. Baru 9");
        click(edit.findViewById(R.id.iv_picker));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 6 is July in DatePickerDialog, hence "1995-07-21" on the server.
        picker.updateDate(1995, 6, 21);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(edit.findViewById(R.id.btn_submit));
        // The edit screen closes itself only after the update call returns.
        TestSupport.waitUntil(edit::isFinishing);
        assertEquals("Budi Santoso", record(email, "name"));
        assertEquals("Jl. Baru 9", record(email, "address"));
        assertEquals("1995-07-21", record(email, "date_of_birth"));
        // Gender was not touched, so it keeps the value given at registration.
        assertEquals("male", record(email, "gender"));
        assertEquals("Budi Santoso", PrefManager.getPref(ctx, PrefManager.PREF_USER, User.class).getName());
        // The profile fragment in the still-open MainActivity shows the new name without a
        // restart.
        assertEquals("Budi Santoso", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void cameraResultIsWrittenWholeUploadedAndBecomesThePhoto() throws Exception {
        String email = signedInAccount();
        // Granting all three permissions lets the click go straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity edit = start(EditProfileActivity.class, null);
        click(edit.findViewById(R.id.rl_change_photo));
        // The app starts the camera for a result, and the intent's action names image capture.
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());

        // An 8x8 bitmap in the "data" extra stands in the camera's returned thumbnail.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The wait lasts until the stored photo path moves away from the avatar.png path the
        // account starts with, which shows the upload reply arrived.
        TestSupport.waitUntil(() -> !PrefManager.getPref(ctx, PrefManager.PREF_USER, User.class).getPath_photo().endsWith("avatar.png"));
        String url = PrefManager.getPref(ctx, PrefManager.PREF_USER, User.class).getPath_photo();
        assertEquals(url, record(email, "path_photo"));

        // The app saved the photo under DCIM/Camera. The most recently modified file there is
        // taken to be this test's shot.
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        File shot = Arrays.stream(shots).max(Comparator.comparingLong(File::lastModified)).get();
        // The server keys each upload by the last path segment of the returned address.
        ApiServer.Part stored = server.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        assertEquals(shot.getName(), stored.filename);
        assertTrue(shot.length() > 0);
        // Matching name, non-zero length and identical bytes show the saved file was uploaded
        // whole.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), stored.bytes);
    }

    @Test
    public void aPermissionRequestCountsAsGrantedOnlyWhenEveryPermissionIs() throws Exception {
        TestSupport.login(ctx, TestSupport.EMAIL, TestSupport.PASSWORD);
        // Only the camera permission is granted, so the click must ask for the rest instead of
        // opening the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EditProfileActivity edit = start(EditProfileActivity.class, null);
        click(edit.findViewById(R.id.rl_change_photo));
        // Robolectric records a permission request as an activity started with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest storage = shadowOf(edit).getLastRequestedPermission();
        // A mixed answer of granted and denied must not open the camera.
        edit.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(edit).getNextStartedActivityForResult());

        boolean[] told = {true};
        // allPermission reports through this callback. The array lets the lambda write its answer.
        edit.allPermission(granted -> told[0] = granted);
        ShadowActivity.PermissionsRequest all = shadowOf(edit).getLastRequestedPermission();
        int[] results = new int[all.requestedPermissions.length];
        // Index 0 stays 0, which is PERMISSION_GRANTED, and the rest become DENIED (-1). For three
        // permissions that gives {0, -1, -1}.
        Arrays.fill(results, 1, results.length, PackageManager.PERMISSION_DENIED);
        edit.onRequestPermissionsResult(all.requestCode, all.requestedPermissions, results);
        // A single denial is enough to report false.
        assertTrue(!told[0]);
    }

    @Test
    public void changePasswordIsRefusedWithAWrongOldPasswordAndAppliedWithTheRightOne() throws Exception {
        String email = signedInAccount();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.nav_profile));
        click(main.findViewById(R.id.cv_changepass));
        ChangePasswordActivity change = open(main, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.iet_old_pass)).setText("nope");
        ((EditText) change.findViewById(R.id.iet_new_pass)).setText("newpass1");
        ((EditText) change.findViewById(R.id.iet_retytpe_pass)).setText("newpass1");
        click(change.findViewById(R.id.civ_done));
        // The server refuses, and its message is shown as a toast.
        TestSupport.waitUntil(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The server still holds the old password, so nothing changed.
        assertEquals("pass1234", record(email, "password"));

        // A fresh screen, started directly, for the second attempt.
        change = start(ChangePasswordActivity.class, null);
        ((EditText) change.findViewById(R.id.iet_old_pass)).setText("pass1234");
        ((EditText) change.findViewById(R.id.iet_new_pass)).setText("newpass1");
        ((EditText) change.findViewById(R.id.iet_retytpe_pass)).setText("newpass1");
        click(change.findViewById(R.id.civ_done));
        TestSupport.waitUntil(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds the new password.
        assertEquals("newpass1", record(email, "password"));
    }

    @Test
    public void logoutClearsTheLoginAndOpensSignIn() throws Exception {
        TestSupport.login(ctx, TestSupport.EMAIL, TestSupport.PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.nav_profile));
        // Logout clears the stored login synchronously, which is why no wait follows.
        click(main.findViewById(R.id.cv_logout));
        assertNull(PrefManager.getPref(ctx, PrefManager.PREF_AUTH, Auth.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // MainActivity finishes, so back does not return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void tokenRefreshStoresTheTokenAndRecordsItOnTheSignedInUser() throws Exception {
        String email = signedInAccount();
        // startCommand runs the service the way the system would start it.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token is stored in preferences before any server reply.
        assertEquals(token, PrefManager.getPref(ctx, PrefManager.PREF_FCM_TOKEN));
        // The server record follows later, over the network.
        TestSupport.waitUntil(() -> token.equals(record(email, "notif_token")));
    }

    @Test
    public void aTokenReplyAfterDetachReachesNoView() throws Exception {
        TestSupport.login(ctx, TestSupport.EMAIL, TestSupport.PASSWORD);
        // crashesAfterReplies collects whatever is thrown while the queued replies are delivered.
        List<Throwable> crashes = TestSupport.crashesAfterReplies(() -> {
            FcmPresenter presenter = new FcmPresenter();
            presenter.attachView((DataView) Proxy.newProxyInstance(DataView.class.getClassLoader(),
                    new Class<?>[]{DataView.class}, (p, m, a) -> "getContext".equals(m.getName()) ? ctx : null));
            presenter.registerFcm(FirebaseInstanceId.getInstance().getToken());
            // The view is detached right after the request and before its reply arrives.
            presenter.detachView();
        });
        // An empty list means the late reply never touched the detached view.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void helpOpensItsDetailAndBackReturns() throws Exception {
        TestSupport.login(ctx, TestSupport.EMAIL, TestSupport.PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.nav_help));
        // The first help entry opens its detail, which shows the first answer's string.
        click(main.findViewById(R.id.ly_help1));
        assertTrue(shown(main) instanceof HelpDetailFragment);
        assertTrue(TestSupport.visibleTexts(main).contains(ctx.getString(R.string.help_answer_1)));
        // Back pops the detail and returns to HelpFragment without finishing MainActivity.
        click(main.findViewById(R.id.civ_back));
        assertTrue(shown(main) instanceof HelpFragment);
        assertTrue(!main.isFinishing());
    }

    /** Registers a new account through the app's AuthService; it has no password yet. */
    private String register() {
        // A unique address per call, so repeated registrations never clash.
        String email = "budi" + System.nanoTime() + "@example.com";
        // blockingFirst waits on this thread for the reply. The auth service sends no token, so no
        // login is needed first.
        ServiceGenerator.createAuthService(ctx, AuthService.class)
                .doRegister(email, "", "male", "Budi", "90-01-02", "Solo", "Jl. A", "0812", "", "1").blockingFirst();
        return email;
    }

    /** A new account with password pass1234, signed in. */
    private String signedInAccount() throws Exception {
        String email = register();
        // The same no-token reset the forgot-password screen uses gives the new account its
        // password.
        ServiceGenerator.createAuthService(ctx, AuthService.class)
                .doForgotPassword(email, "pass1234", "pass1234").blockingFirst();
        // Stores this account's login, so the screens that open next act as this user.
        TestSupport.login(ctx, email, "pass1234");
        return email;
    }

    private String record(String email, String key) {
        // Holds the server's lock so the read does not overlap a request the server is handling.
        synchronized (server) {
            JsonObject user = server.userByEmail(email);
            // Returns null when the account has no such field.
            return user.has(key) ? user.get(key).getAsString() : null;
        }
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup runs the activity through create, start, resume and becoming visible, so views can
        // be clicked at once.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as fragment transactions and
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        // Reads whichever fragment currently fills MainActivity's content area.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static <F extends Fragment> F fragment(LoginActivity login, Class<F> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test with the missing fragment's name if none matches.
        throw new AssertionError(type.getSimpleName());
    }

    private <A extends Activity> A open(Activity from, Class<A> type) {
        // Consumes the next started intent, so a later check sees only newer ones.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting with the same intent carries its extras into the new screen.
        return start(type, next);
    }
}
