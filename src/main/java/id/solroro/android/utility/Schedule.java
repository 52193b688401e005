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

import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.HabbitEntity;
import id.solroro.android.models.HabbitSchedule;
import id.solroro.android.service.NotificationAlarm;
import id.solroro.android.service.NotificationService;

import java.util.Calendar;
import java.util.List;

public class Schedule {

    /**
     * The hours a reminder whose count_repeat is above 1 rings at.
     */
    private static final int[] HOURS = {10, 12, 14, 18, 21};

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

    /**
     * Stores each schedule as a habbit row (once per id) and sets its alarms. Home runs this on
     * its first visit, NotificationService on each background refresh.
     */
    public static void saveSchedule(Context context, List<HabbitSchedule> data) {
        EnagicDatabase database = EnagicDatabase.instance(context);
        for (HabbitSchedule item : data) {
            if (DatabaseConfig.getDataHabbitWhereId(database, item.getId()) == null) {
                HabbitEntity entity = new HabbitEntity();
                entity.setItem(item);
                entity.setId(item.getId());
                DatabaseConfig.addDataHabbit(database, entity);
            }
            setAlarms(context, item);
        }
    }

    /**
     * Sets a reminder's daily alarms: at each of HOURS when count_repeat is above 1, else at
     * start_at_hour. Both are parsed as integers. Each alarm is keyed by id * 100 + hour, so
     * reminders don't share one and stopAlarm finds them all.
     */
    public static void setAlarms(Context context, HabbitSchedule item) {
        if (Integer.parseInt(item.getCount_repeat()) > 1) {
            for (int hour : HOURS) {
                scheduleAlarm(context, nextTime(hour), item.getTitle(), item.getBody(), item.getId() * 100 + hour);
            }
        } else {
            int hour = Integer.parseInt(item.getStart_at_hour());
            scheduleAlarm(context, nextTime(hour), item.getTitle(), item.getBody(), item.getId() * 100 + hour);
        }
    }

    /**
     * The next time the clock shows hour:00:00: today, or tomorrow once that has passed, so a
     * refresh does not ring past hours again.
     */
    private static long nextTime(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }

    public static void scheduleAlarm(Context context,long time,String title,String content,int id) {

        // time is the first trigger time in milliseconds; the alarm then repeats once a day
        // NotificationAlarm receives the broadcast when the alarm triggers
        Intent intentAlarm = new Intent(context, NotificationAlarm.class);
        intentAlarm.putExtra("title",title);
        intentAlarm.putExtra("body",content);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC does not wake the device, so a reminder due while the device sleeps is delivered on
        // the next wake-up. FLAG_UPDATE_CURRENT keeps the extras current; FLAG_IMMUTABLE is the
        // mutability that Android 12 and later ask for, and stopAlarm passes it too.
        alarmManager.setRepeating(AlarmManager.RTC, time,
                AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context,id, intentAlarm,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Cancels every alarm of reminder id, whatever its hour. Extras are ignored when matching
     * PendingIntents, so the component, request code and FLAG_IMMUTABLE (flags other than
     * FLAG_UPDATE_CURRENT count in the match) identify the alarm set by scheduleAlarm.
     */
    public static void stopAlarm(Context context,int id) {
        Intent intentAlarm = new Intent(context, NotificationAlarm.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int hour = 0; hour < 24; hour++) {
            alarmManager.cancel(PendingIntent.getBroadcast(context, id * 100 + hour, intentAlarm, PendingIntent.FLAG_IMMUTABLE));
        }
    }

}
