/*
 * Collects an identity and a new password typed twice, checks them on the device and asks
 * AuthPresenter to reset the password. onSubmit validates the fields, doForgotPassword attaches
 * this fragment and sends the request, and the presenter answers through showProgress,
 * hideProgress and one of isSuccess, isFailed or isError. Success and failure messages appear as
 * toasts, while errors are only logged.
 */
package id.solroro.android.fragments;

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

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.presenter.AuthPresenter;
import id.solroro.android.view.AuthView;

public class ForgotPasswordFragment extends BaseFragment implements AuthView {
    private static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    @BindView(R.id.et_identity)         EditText etIdentity;
    @BindView(R.id.et_new_password)     EditText etNewPass;
    @BindView(R.id.et_retype_password)  EditText etRetypePass;

    AuthPresenter presenter;
    MaterialDialog dialog;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here but attached only when a submit passes validation.
        presenter = new AuthPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void doForgotPassword(String identity, String newPass, String retypePass) {
        // Attached again on each submit before the request is sent.
        presenter.attachView(this);
        if(presenter.isViewAttached()) presenter.forgotPassword(identity, newPass, retypePass);
    }

    @OnClick(R.id.civ_back) void onBack() {
        getBaseActivity().onBackPressed();
    }

    /**
     * Checks run in order, and the first failure marks that field and sends nothing. Example:
     * identity filled, new password "abc", retyped "abd" passes all three empty checks, fails the
     * match, and marks only the retype field.
     */
    @OnClick(R.id.btn_submit) void onSubmit() {
        String identity = etIdentity.getText().toString();
        String newPass = etNewPass.getText().toString();
        String retypePass = etRetypePass.getText().toString();

        if (TextUtils.isEmpty(identity)){
            etIdentity.setError("Must not be empty");
            return;
        } else if (TextUtils.isEmpty(newPass)) {
            etNewPass.setError("Must not be empty");
            return;
        } else if (TextUtils.isEmpty(retypePass)) {
            etRetypePass.setError("Must not be empty");
            return;
        } else if (!etNewPass.getText().toString().equals(etRetypePass.getText().toString())) {
            etRetypePass.setError("Password Tidak Sama");
            return;
        }

        // Both password values go to the presenter even though they are equal by now.
        doForgotPassword(identity, newPass, retypePass);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached when the view is released.
        presenter.detachView();
    }

    @Override
    public void isSuccess(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isFailed(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the form cannot be resubmitted while a request runs.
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
    public void isError(String message) {
        Log.e(TAG+".error", message);
    }
}
