package id.solroro.android.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import id.solroro.android.service.NotificationAlarm;
import id.solroro.android.service.NotificationService;

public class Schedule {



    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void scheduleJob(Context context)
    {
        // Uses job id 0. A new call replaces any pending job with that id.
        JobInfo myJob = null;
        ComponentName serviceName = new ComponentName(context, NotificationService.class);

        JobInfo.Builder builder = new JobInfo.Builder(0,serviceName);

        // 1000 * 60 * 30 = 1,800,000 ms, so the job runs no sooner than 30 minutes after
        // scheduling.
        builder.setMinimumLatency(1000 * 60 * 30);
        // The job waits for an unmetered network, such as Wi-Fi.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        myJob=builder.build();

        JobScheduler _jobScheduler = context.getSystemService(JobScheduler.class);
        _jobScheduler.schedule(myJob);

    }

    public static void scheduleAlarm(Context context,long time,String title,String content,int id) {

        // first trigger time in milliseconds; the alarm then repeats once a day
        Long currentTime = time;
        // NotificationAlarm receives the broadcast when the alarm triggers
        Intent intentAlarm = new Intent(context, NotificationAlarm.class);
        intentAlarm.putExtra("title",title);
        intentAlarm.putExtra("body",content);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC does not wake the device, so a reminder due while the device sleeps is delivered on
        // the next wake-up.
        alarmManager.setRepeating(AlarmManager.RTC, currentTime,
                AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context,id, intentAlarm, id));
    }

    public static void stopAlarm(Context context,int id) {
        // Extras are ignored when matching PendingIntents, so the same component and request code
        // id identify the alarm set by scheduleAlarm.
        Intent intentAlarm = new Intent(context, NotificationAlarm.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context,id, intentAlarm, id));
    }

}
