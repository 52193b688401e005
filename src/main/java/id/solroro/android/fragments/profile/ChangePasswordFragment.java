/*
 * Collects the old, new and retyped passwords, checks that none is empty, and asks
 * ProfilePresenter to change the password. Validation stops at the first empty field and marks
 * only that field. The presenter is attached to this fragment only once all three are filled, so
 * showProgress, hideProgress, showData and isError serve as its callbacks. A successful response
 * shows its message and finishes the host activity.
 */
package id.solroro.android.fragments.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.ProfilePresenter;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextInputEditText;

public class ChangePasswordFragment extends BaseFragment implements DataView<Response> {

	private static final String TAG = "ChangePasswordFragment";

	@BindView(R.id.iet_old_pass)
	KlixTextInputEditText ietOldPass;

	@BindView(R.id.iet_new_pass)
	KlixTextInputEditText ietNewPass;

	@BindView(R.id.iet_retytpe_pass)
	KlixTextInputEditText ietRetypePass;

	ProfilePresenter presenter;

	MaterialDialog dialog;

	public static ChangePasswordFragment newInstance(){
		return new ChangePasswordFragment();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter = new ProfilePresenter();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@OnClick(R.id.civ_close)
	void onClose(){
		getBaseActivity().onBackPressed();
	}

	private void submittedForm() {
		String oldPass = ietOldPass.getText().toString();
		String newPass = ietNewPass.getText().toString();
		String retypePass = ietRetypePass.getText().toString();

		// Checked in the order old, new, retype. With old filled and new empty, only ietNewPass
		// gets the error and nothing is sent.
		if(TextUtils.isEmpty(oldPass)) {
			ietOldPass.setError("Must not be empty");
		} else if(TextUtils.isEmpty(newPass)) {
			ietNewPass.setError("Must not be empty");
		} else if(TextUtils.isEmpty(retypePass)) {
			ietRetypePass.setError("Must not be empty");
		}else {
			// Both the new and the retyped value go to the presenter; this method does not compare
			// them.
			presenter.attachView(this);
			if (presenter.isViewAttached())
				presenter.changePassword(oldPass, newPass, retypePass);
		}
	}

	@OnClick(R.id.civ_done)
	void onDone(){
		submittedForm();
	}

	@Override
	public void showData(Response model) {
		Toast.makeText(context, model.getMessage(), Toast.LENGTH_SHORT).show();
		// Finishes the whole host activity, not just this fragment.
		getBaseActivity().finish();
	}

	@Override
	public void showProgress() {
		dialog = new MaterialDialog
				.Builder(context)
				.title("Loading")
				.content("Menunggu ...")
				.progress(true, 0)
				.widgetColorRes(R.color.colorBlack)
				.cancelable(false)
				.show();
	}

	@Override
	public void hideProgress() {
		// Dismisses the dialog created by the latest showProgress call.
		dialog.dismiss();
	}

	@Override
	public void isError(String error) {
		// Failures are only logged, and the form stays open.
		Log.e(TAG + ".error", error);
	}

	@Override
	protected int setLayoutView() {
		return R.layout.fragment_change_password;
	}
}
