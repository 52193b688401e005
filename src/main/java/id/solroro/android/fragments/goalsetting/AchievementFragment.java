/*
 * Shows a list of goal rows fetched through one presenter and sends the edited values back through
 * a second one. onViewCreated creates both presenters and finds the row container.
 * onActivityCreated attaches this fragment to the loading presenter and calls loadData, whose
 * result arrives in showData, which inflates one row per goal. onSend copies each row's field back
 * into the matching goal and hands the list, wrapped in a Response, to sendData. sendData attaches
 * an anonymous view to the sending presenter, and onDestroyView detaches both presenters.
 */
package id.solroro.android.fragments.goalsetting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import id.solroro.android.R;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.models.GoalSettingConsultant;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.GoalSettingPresenter;
import id.solroro.android.view.DataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for goal-setting achievements: lists the goals, each with its value in a field. Its only
 * action is the btn_send button, which ButterKnife wires to onSend.
 */
public class AchievementFragment extends BaseFragment implements DataView<List<GoalSettingConsultant>> {

	private static final String TAG = "AchievementFragment";
	Unbinder unbinder;
	GoalSettingPresenter presenter;
	/**
	 * A separate presenter for sending, so its view can be the anonymous callback in sendData
	 * while this fragment stays the loading presenter's view.
	 */
	GoalSettingPresenter presenterSend;
	MaterialDialog dialogSend;
	LinearLayout llGoal;
	/**
	 * Starts empty, so an onSend before any data arrives loops zero times and sends an empty list;
	 * showData replaces it with the loaded list.
	 */
	List<GoalSettingConsultant> goals = new ArrayList<>();

	public static AchievementFragment newInstance(){
		return new AchievementFragment();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenterSend = new GoalSettingPresenter();
		presenter = new GoalSettingPresenter();
		llGoal = view.findViewById(R.id.ll_goal);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.attachView(this);
		// loadData is called only when isViewAttached reports true after the attach.
		if (presenter.isViewAttached()) loadData();
	}

	/**
	 * Loads this page's goals; ConsultationFragment loads the consultant goals instead.
	 */
	protected void loadData() {
		presenter.achievementData();
	}

	@Override
	public void showData(List<GoalSettingConsultant> data) {
		// Keeps the same list the rows are built from; onSend relies on row i of llGoal belonging
		// to goals.get(i).
		goals = data;
		for (GoalSettingConsultant goal : data) {
			// attachToRoot is false, so the row gets llGoal's layout params but is added by the
			// addView call below.
			View row = getLayoutInflater().inflate(R.layout.item_goal, llGoal, false);
			((TextView) row.findViewById(R.id.tv_goal)).setText(goal.getGoal());
			((EditText) row.findViewById(R.id.et_value)).setText(goal.getValue());
			llGoal.addView(row);
		}
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void isError(String error) {
		// Loading errors are only logged; nothing is shown to the user.
		Log.e(TAG + ".error", error);
	}

	/**
	 * Sends every goal with the value its row's field holds.
	 */
	@OnClick(R.id.btn_send)
	void onSend(){
		Response<List<GoalSettingConsultant>> res = new Response<>();
		// Overwrites each goal's value with the text of the field at the same index. With three
		// goals, child 0's et_value goes into goals.get(0), child 1's into goals.get(1), and so
		// on.
		for (int i = 0; i < goals.size(); i++) {
			EditText etValue = llGoal.getChildAt(i).findViewById(R.id.et_value);
			goals.get(i).setValue(etValue.getText().toString());
		}
		res.setData(goals);
		sendData(res);
	}

	private void sendData(Response<List<GoalSettingConsultant>> res) {
		// A new anonymous view is attached on every send. It shows a blocking progress dialog,
		// toasts the response message and logs errors under a separate tag.
		presenterSend.attachView(new DataView<Response>() {
			@Override
			public Context getContext() {
				return context;
			}

			@Override
			public void showData(Response response) {
				Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void showProgress() {
				// Not cancelable, so the user can't dismiss it while sending; hideProgress
				// dismisses whichever dialog was stored last in dialogSend.
				dialogSend = new MaterialDialog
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
				dialogSend.dismiss();
			}

			@Override
			public void isError(String error) {
				Log.e(TAG + ".errorSend", error);
			}
		});
		// consultantSend runs only if the new view is reported as attached.
		if (presenterSend.isViewAttached()) presenterSend.consultantSend(res);
	}

	@Override
	protected int setLayoutView() {
		return R.layout.fragment_achievement;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
		// Cancels what is still loading or sending, so no late result reaches the released views.
		presenter.detachView();
		presenterSend.detachView();
	}
}
