package id.solroro.android.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import id.solroro.android.models.HabbitSchedule;
import id.solroro.android.presenter.HabbitReminderPresenter;
import id.solroro.android.utility.Schedule;
import id.solroro.android.view.DataView;

import java.util.List;

/**
 * Runs only on API 23 and up; each run loads the schedule and books the next run.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class NotificationService extends JobService implements DataView<List<HabbitSchedule>> {
    private static final String TAG = NotificationService.class.getSimpleName();
    HabbitReminderPresenter presenter;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        presenter = new HabbitReminderPresenter();
        loadData();
        // The next run is booked every time, whether or not the schedule loads.
        Schedule.scheduleJob(getApplicationContext());
        Log.e(TAG, "reschedule");
        // Returning true tells the scheduler the job keeps running after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the scheduler to retry the job if it is stopped early.
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The schedule result is not used by this service.
     */
    @Override
    public void showData(List<HabbitSchedule> habbitSchedules) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void isError(String msg) {

    }

    /**
     * The view is attached first; the request is made only when the attach succeeded.
     */
    private void loadData() {
        presenter.attachView(NotificationService.this);
        if (presenter.isViewAttached())
            presenter.getSchedule();
    }
}
