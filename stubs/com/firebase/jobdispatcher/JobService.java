/*
 * Stand-in for firebase-jobdispatcher's JobService (the library isn't served here): a Service that
 * the app subclasses with onStartJob and onStopJob; only the members the app calls.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
