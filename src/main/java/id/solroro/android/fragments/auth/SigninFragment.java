/*
 * Collects an email and password, checks that both are filled in, and passes them to an
 * authentication presenter that reports back through the AuthView callbacks here. On success it
 * first registers the device's push-messaging token through a second presenter, then opens the
 * main screen in a fresh task. Failures show a toast and errors are only logged. Both presenters
 * are created in onViewCreated and must exist before either button handler runs.
 */
package id.solroro.android.fragments.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;

import id.solroro.android.R;
import id.solroro.android.activitys.ForgotPasswordActivity;
import id.solroro.android.activitys.MainActivity;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.AuthPresenter;
import id.solroro.android.presenter.FcmPresenter;
import id.solroro.android.view.AuthView;
import id.solroro.android.view.DataView;

public class SigninFragment extends BaseFragment implements AuthView {
    public static final String TAG = SigninFragment.class.getSimpleName();

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_password)
    EditText etPassword;
    AuthPresenter presenter;
    private FcmPresenter fcmPresenter;
    /**
     * Shared progress dialog: showProgress replaces it, and both the login view's hideProgress and
     * the token view's hideProgress dismiss whichever dialog it holds at that moment.
     */
    MaterialDialog dialog;

    public static SigninFragment newInstance() {
        return new SigninFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AuthPresenter();
        fcmPresenter = new FcmPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "http://shop.example");
    }

    /**
     * The view is attached on every call, right before the request, and the login is sent only if
     * the attachment took.
     */
    private void doLogin(String email, String password) {
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            presenter.doLogin(email, password);
        }
    }

    @OnClick(R.id.btn_continue)
    void onContinues() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // The email is checked first, so when both fields are empty only the email field shows an
        // error; no format check is done on the email here.
        if (!TextUtils.isEmpty(email)) {
            if (!TextUtils.isEmpty(password)) {
                doLogin(email, password);
            } else etPassword.setError("Must not be empty");
        } else etEmail.setError("Must not be empty");

    }

    @Override
    public void isSuccess(String message) {
        // The token registration starts before the main screen is launched, and its result arrives
        // later through the anonymous view below.
        registerFcmId();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the sign-in screens from the back stack, so
        // pressing Back on the main screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private void registerFcmId() {
        String token = FirebaseInstanceId.getInstance().getToken();

        // This view shows no progress of its own, but its hideProgress dismisses the login dialog
        // held in the dialog field.
        fcmPresenter.attachView(new DataView<Response>() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                dialog.dismiss();
            }

            @Override
            public void showData(Response data) {
                // When the server reports that token registration failed, the main screen is
                // launched again with the same task-clearing flags.
                if (!data.isStatus()) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void isError(String error) {
                Log.e(SigninFragment.class.getSimpleName() + ".errorFcm", error);
            }

            @Override
            public Context getContext() {
                return context;
            }
        });

        if (fcmPresenter.isViewAttached()) {
            fcmPresenter.registerFcm(token);
        }

    }

    @Override
    public void isFailed(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // The dialog is not cancelable, so the user cannot dismiss it while the request runs; only
        // hideProgress closes it.
        dialog = new MaterialDialog.Builder(context)
                .title("Loading")
                .content("Menunggu ...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorBlack)
                .cancelable(false)
                .show();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }

    @Override
    public void isError(String error) {
        Log.e(TAG + ".error", error);
    }

    @OnClick(R.id.tv_forgot_password)
    void onForgotPassword() {
        ForgotPasswordActivity.start(context);
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_signin;
    }

}
