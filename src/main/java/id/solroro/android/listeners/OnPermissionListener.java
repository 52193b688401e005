/*
 * Callback that reports a permission request's outcome as one boolean.
 */
package id.solroro.android.listeners;

public interface OnPermissionListener {
    void onResultPermission(boolean result);
}
