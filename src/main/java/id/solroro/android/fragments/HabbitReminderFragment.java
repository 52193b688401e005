/*
 * Lists habit reminders and sends the user's actions on them to the server through
 * HabbitReminderPresenter. After the activity is created, the fragment attaches itself as the
 * shared presenter's view and requests the list. showData fills the adapter and then registers the
 * row listeners. Checkbox, radio and dream submissions each use a fresh presenter with a throwaway
 * view that only toasts or logs the reply. Mute requests reuse the shared presenter and change
 * alarms when the reply arrives, and the shared presenter is detached when the view is destroyed.
 */
package id.solroro.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.adapters.habbitreminder.HabbitReminderAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.HabbitEntity;
import id.solroro.android.listeners.OnItemClickCheckboxListener;
import id.solroro.android.listeners.OnItemClickRadioListener;
import id.solroro.android.listeners.OnItemClickSubmitListener;
import id.solroro.android.listeners.OnMuteClickListener;
import id.solroro.android.models.HabbitReminder;
import id.solroro.android.network.response.Response;
import id.solroro.android.presenter.HabbitReminderPresenter;
import id.solroro.android.utility.Schedule;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.List;

public class HabbitReminderFragment extends BaseFragment implements DataView<List<HabbitReminder>>,
        OnItemClickCheckboxListener, OnItemClickRadioListener, OnItemClickSubmitListener {

    @BindView(R.id.rv_habbit_reminder) RecyclerView rvHabbitReminder;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    @BindView(R.id.tv_title_toolbar) KlixTextView tvTitleToolbar;

    HabbitReminderAdapter adapter;
    /**
     * Created in onViewCreated, which runs before onActivityCreated, so loadData can rely on it
     * being set; loading and muting both go through this instance.
     */
    HabbitReminderPresenter presenter;

    /**
     * Used as a prefix with suffixes such as ".errorMute" so each failure path can be told apart
     * in the log.
     */
    public static final String TAG = "HabbitReminderFragment";

    public static HabbitReminderFragment newInstance(){
        return new HabbitReminderFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_habbit_reminder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_habbit_reminder));
        presenter = new HabbitReminderPresenter();
        adapter = new HabbitReminderAdapter(context);
        rvHabbitReminder.setLayoutManager(new LinearLayoutManager(context));
        rvHabbitReminder.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * Runs on every showData, so each list result sets the mute listener again on the adapter.
     */
    private void initListener(){
        adapter.setOnMuteClickListener(new OnMuteClickListener() {
            @Override
            public void onMute(int id, boolean isMute) {
                setMute(id, isMute);
            }
        });
    }

    /**
     * Sends the mute or unmute request. Alarms change only after the reply reaches showData:
     * muting cancels the reminder's alarms, unmuting sets them again from its stored schedule.
     */
    private void setMute(final int id, final boolean isMute){
        presenter.attachView(new DataView<Response>() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorMute", message);
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void showData(Response data) {
                // The row is read in both branches but only the unmute branch uses it.
                HabbitEntity habbitEntity = DatabaseConfig.getDataHabbitWhereId(EnagicDatabase.instance(context), id);
                if (!isMute){
                    Schedule.stopAlarm(context, id);
                    Log.e(TAG, "MUTE");
                }else{
                    Log.e(TAG, "UNMUTE");
                    // A reminder that was muted when the schedule was stored has no row, so no
                    // schedule to set alarms from; the next background refresh stores and sets it.
                    if (habbitEntity != null) Schedule.setAlarms(context, habbitEntity.getItem());
                }
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // isMute true sends an unmute request and false a mute request; showData above follows the
        // same mapping, setting alarms for true and stopping them for false.
        if (presenter.isViewAttached()){
            if (isMute){
                presenter.setUnMute(id);
            }else{
                presenter.setMute(id);
            }
        }
    }

    /**
     * The fragment itself is the view here, so progress and the loaded list come back through
     * showProgress, hideProgress and showData below.
     */
    private void loadData(){
        presenter.attachView(this);
        if (presenter.isViewAttached()){
            presenter.getData();
        }
    }

    /**
     * id 0 selects the dream book request; any other id posts the input for that reminder. For
     * example, onSubmitDream passes 0 and its text, while a checkbox on reminder 5 ends in
     * sendPost with "check" or "uncheck" and 5.
     */
    private void submitData(HabbitReminderPresenter presenter, int id, String input){
        // This view only toasts or logs the reply, so a submission never touches the list.
        presenter.attachView(new DataView<Response>() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorSubmit", message);
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void showData(Response data) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The presenter passed in is a fresh one from the caller, so the shared presenter stays
        // attached to this fragment.
        if (presenter.isViewAttached()){
            if (id == 0){
                presenter.sendDreamBook(input);
            }else{
                presenter.sendPost(input, id);
            }
        }
    }

    @OnClick(R.id.civ_back)
    void onBack(){
        getBaseActivity().onBackPressed();
    }


    @Override
    public void showData(List<HabbitReminder> data) {
        // A null list leaves the adapter and its item listeners unchanged, though the mute
        // listener is still set below.
        if (data != null){
            adapter.addAll(data);
            adapter.notifyDataSetChanged();

            // Row listeners are registered only after rows exist.
            adapter.setOnItemClickCheckboxListener(this);
            adapter.setOnItemClickRadioListener(this);
            adapter.setOnItemClickSubmitListener(this);
        }

        initListener();
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void isError(String message) {
        Log.e(TAG + ".error", message);
    }

    @Override
    public void onCheckbox(boolean isChecked, int id) {
        String input;
        // The text sent is the inverse of isChecked: false sends "check", true sends "uncheck".
        input = (!isChecked) ? "check" : "uncheck";
        HabbitReminderPresenter presenter = new HabbitReminderPresenter();
        submitData(presenter, id, input);
    }

    @Override
    public void onRadio(boolean isChecked, int id) {
        HabbitReminderPresenter presenter = new HabbitReminderPresenter();
        // The radio state is not used; every radio tap sends "choose" for that reminder.
        submitData(presenter, id, "choose");
    }

    @Override
    public void onSubmitDream(String input) {
        HabbitReminderPresenter presenter = new HabbitReminderPresenter();
        submitData(presenter, 0, input);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
    }
}
