/*
 * Base activity for shared screen setup: setting a content view binds annotated views with
 * ButterKnife and installs the optional toolbar as the action bar. It also swaps fragments into
 * the fl_content container, opens the dialer and wraps runtime permission requests. Each
 * permission method stores its listener in one shared field, then either reports true at once when
 * everything is already granted or asks the system with a request code. onRequestPermissionsResult
 * maps that code back to a yes or no answer for the stored listener, so only the latest caller
 * hears a result.
 */
package id.solroro.android.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.solroro.android.R;
import id.solroro.android.activitys.MainActivity;
import id.solroro.android.listeners.OnPermissionListener;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request codes sent with each permission request and matched again in
     * onRequestPermissionsResult; they must stay distinct so a result reaches the right branch.
     */
    final public static int REQUEST_ALL = 1;
    final public static int REQUEST_PHONE = 2;
    final public static int REQUEST_AUDIO = 3;
    final public static int REQUEST_STORAGE = 4;
    final public static int REQUEST_LOCATION = 5;
    final public static int REQUEST_CAMERA = 6;

    /**
     * Bound only when the inflated layout has a view with id toolbar; otherwise it stays null and
     * setupToolbar does nothing.
     */
    @Nullable @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Every permission method overwrites this, so a result from an earlier, still pending request
     * is reported to whichever listener was set last.
     */
    OnPermissionListener onPermissionListener;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        injectViews();
    }

    protected void injectViews() {
        ButterKnife.bind(this);
        setupToolbar();
    }

    public void setContentViewWithoutInject(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar has just installed
            // the toolbar.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public Toolbar getToolbar(){
        return toolbar;
    }

    /*
     * Makes the status bar transparent
     */
    protected void setTransparentStatusBar() {
        // Nothing changes before KitKat; Lollipop and later get a transparent status bar drawn by
        // the window, while KitKat only gets the translucent-status flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent-status flag must be off, or setStatusBarColor has no effect on the
            // status bar.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    public void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops the entry named after MainActivity, and anything above it, before pushing a new
        // entry with that same name, so repeated calls keep one such entry. Example:
        // addFragment(A) then addFragment(B) leaves only B's entry, and Back restores what
        // fl_content showed before A.
        fragmentManager.popBackStack(MainActivity.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(MainActivity.class.getSimpleName())
                .commit();
    }

    public void dialPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no CALL_PHONE grant is
        // needed; fromParts puts the number in the tel URI's scheme-specific part.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));

        startActivity(intent);
    }

    /**
     * Asks for five permissions in one prompt; the listener gets true only if all of them are
     * granted, either now or in the result callback.
     */
    public void allPermission(OnPermissionListener onPermissionListener){
        this.onPermissionListener = onPermissionListener;
        String[] permission = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
        };
        // Everything already granted: report true synchronously with no prompt shown.
        if (!checkPermission(permission)) {
            ActivityCompat.requestPermissions(this, permission, REQUEST_ALL);
        }else {
            this.onPermissionListener.onResultPermission(true);
        }
    }

    /**
     * Same pattern for one permission; the REQUEST_PHONE result branch reads only the first grant
     * result.
     */
    public void phonePermission(OnPermissionListener onPermissionListener){
        this.onPermissionListener = onPermissionListener;
        String[] permission = {
                Manifest.permission.CALL_PHONE
        };
        if (!checkPermission(permission)) {
            ActivityCompat.requestPermissions(this, permission, REQUEST_PHONE);
        }else {
            this.onPermissionListener.onResultPermission(true);
        }
    }

    public void audioPermission(OnPermissionListener onPermissionListener){
        this.onPermissionListener = onPermissionListener;
        String[] permission = {
                Manifest.permission.RECORD_AUDIO
        };
        if (!checkPermission(permission)) {
            ActivityCompat.requestPermissions(this, permission, REQUEST_AUDIO);
        }else {
            this.onPermissionListener.onResultPermission(true);
        }
    }

    public void locationPermission(OnPermissionListener onPermissionListener){
        this.onPermissionListener = onPermissionListener;
        String[] permission = {
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (!checkPermission(permission)) {
            ActivityCompat.requestPermissions(this, permission, REQUEST_LOCATION);
        }else {
            this.onPermissionListener.onResultPermission(true);
        }
    }

    /**
     * Storage covers read and write, and its result goes through allGranted, so one denial reports
     * false.
     */
    public void storagePermission(OnPermissionListener onPermissionListener){
        this.onPermissionListener = onPermissionListener;
        String[] permission = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!checkPermission(permission)) {
            ActivityCompat.requestPermissions(this, permission, REQUEST_STORAGE);
        }else {
            this.onPermissionListener.onResultPermission(true);
        }
    }

    public void cameraPermission(OnPermissionListener onPermissionListener){
        this.onPermissionListener = onPermissionListener;
        String[] permission = {
                Manifest.permission.CAMERA
        };
        if (!checkPermission(permission)) {
            ActivityCompat.requestPermissions(this, permission, REQUEST_CAMERA);
        }else {
            this.onPermissionListener.onResultPermission(true);
        }
    }

    /**
     * Stops at the first permission not granted; a null or empty array returns true.
     */
    private boolean checkPermission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when every result is a grant. A cancelled request delivers an empty array,
     * which counts as refused.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Unknown request codes are ignored, and nothing is reported when no listener is set.
        // Single-permission codes test grantResults[0], while storage and REQUEST_ALL need every
        // entry granted. Example: storage with read granted and write denied gives [GRANTED,
        // DENIED], so allGranted returns false and the listener gets false.
        switch (requestCode) {
            case REQUEST_PHONE:
                if(onPermissionListener != null){
                    // An empty result array means the request was cancelled, which counts as a
                    // denial.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionListener.onResultPermission(true);
                    } else {
                        onPermissionListener.onResultPermission(false);
                    }
                }
                break;
            case REQUEST_STORAGE:
                if(onPermissionListener != null){
                    // Both read and write must be granted.
                    if (allGranted(grantResults)) {
                        onPermissionListener.onResultPermission(true);
                    } else {
                        onPermissionListener.onResultPermission(false);
                    }
                }
                break;
            case REQUEST_AUDIO:
                if(onPermissionListener != null){
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionListener.onResultPermission(true);
                    } else {
                        onPermissionListener.onResultPermission(false);
                    }
                }
                break;
            case REQUEST_ALL:
                if(onPermissionListener != null){
                    // For REQUEST_ALL every permission in the requested array must be granted.
                    if (allGranted(grantResults)) {
                        onPermissionListener.onResultPermission(true);
                    } else {
                        onPermissionListener.onResultPermission(false);
                    }
                }
                break;
            case REQUEST_LOCATION:
                if(onPermissionListener != null){
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionListener.onResultPermission(true);
                    } else {
                        onPermissionListener.onResultPermission(false);
                    }
                }
                break;

            case REQUEST_CAMERA:
                if(onPermissionListener != null){
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionListener.onResultPermission(true);
                    } else {
                        onPermissionListener.onResultPermission(false);
                    }
                }
                break;
        }
    }

}
