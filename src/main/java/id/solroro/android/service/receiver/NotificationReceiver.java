/*
 * On any broadcast, calls Schedule.scheduleJob to queue a NotificationService job that waits at
 * least 30 minutes and needs an unmetered network; this requires API 23.
 */
package id.solroro.android.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import id.solroro.android.utility.Schedule;

public class NotificationReceiver extends BroadcastReceiver {

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceive(Context context, Intent intent) {
        Schedule.scheduleJob(context);
    }
}
