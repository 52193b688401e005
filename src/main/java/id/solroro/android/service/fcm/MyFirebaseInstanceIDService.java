/*
 * Handles Firebase instance ID token refreshes. Each new token is first stored in the default
 * preferences under PREF_FCM_TOKEN. It is then handed to an FcmPresenter for registration, but
 * only when an Auth object is stored under PREF_AUTH. The presenter gets a view whose only working
 * callback supplies this service as the Context, so progress, data and errors from registration
 * are dropped.
 */
package id.solroro.android.service.fcm;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import id.solroro.android.models.Auth;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.FcmPresenter;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.view.DataView;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    private FcmPresenter fcmPresenter;

    /**
     * Called when the InstanceID token is refreshed.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token");
        // Keep the token locally and send it to the app server.
        PrefManager.savePref(this,PrefManager.PREF_FCM_TOKEN,refreshedToken);
        // The token is saved before the login check, so a token refreshed while logged out is
        // still kept in preferences.
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Registers the token with the server when the user is logged in.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // With no stored Auth, getPref parses an empty string, which Gson turns into null, so null
        // here means logged out.
        boolean isLoggin = PrefManager.getPref(this, PrefManager.PREF_AUTH, Auth.class) != null;
        if (isLoggin) {
            fcmPresenter = new FcmPresenter();
            fcmPresenter.attachView(new DataView<Response>() {
                @Override
                public void showProgress() {

                }

                @Override
                public void showData(Response data) {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void isError(String t) {

                }

                @Override
                public Context getContext() {
                    // The four other callbacks are empty; the presenter only needs a Context from
                    // this view.
                    return MyFirebaseInstanceIDService.this;
                }
            });

            if (fcmPresenter.isViewAttached()) {
                fcmPresenter.registerFcm(token);
            }
        }
    }


}
