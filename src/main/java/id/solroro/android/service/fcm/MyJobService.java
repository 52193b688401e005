/*
 * A Firebase JobDispatcher job service that only logs when a job starts. Returning false from
 * onStartJob marks the job as already finished, and false from onStopJob asks for no reschedule.
 */
package id.solroro.android.service.fcm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    @Override public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
