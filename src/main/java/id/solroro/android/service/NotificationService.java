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
 * Runs only on API 23 and up; each run loads the schedule, stores it and sets its alarms, then
 * books the next run.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class NotificationService extends JobService implements DataView<List<HabbitSchedule>> {
    private static final String TAG = NotificationService.class.getSimpleName();
    HabbitReminderPresenter presenter;
    JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        this.jobParameters = jobParameters;
        presenter = new HabbitReminderPresenter();
        loadData();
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

    @Override
    public void showData(List<HabbitSchedule> habbitSchedules) {
        Schedule.saveSchedule(this, habbitSchedules);
    }

    @Override
    public void showProgress() {

    }

    /**
     * The request has ended, loaded or not: the job finishes, then books the next run (booking
     * job 0 while it runs would stop it).
     */
    @Override
    public void hideProgress() {
        jobFinished(jobParameters, false);
        Schedule.scheduleJob(getApplicationContext());
        Log.e(TAG, "reschedule");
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
