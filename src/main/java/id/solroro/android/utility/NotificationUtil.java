/*
 * Posts notifications through a NotificationManager stored by init, which must run before any
 * other method, or they hit a null manager. On Android O and later, init also creates the
 * low-importance channel that all builders here use. Reminder notifications open
 * HabbitReminderActivity. Download notifications are ongoing and have a CANCEL action that sends
 * the caller's broadcast intent. createNotificationDownload returns its builder, which
 * changeProgress reuses to update the same id.
 */
package id.solroro.android.utility;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import id.solroro.android.R;
import id.solroro.android.activitys.HabbitReminderActivity;

public class NotificationUtil {

    private static NotificationManager notificationManager;
    private static final String CHANNEL_ID = "notify_001";
    private static final String CHANNEL_NAME = "Notification";


    public static void init(Context context){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Low importance with no sound, lights or vibration keeps the channel quiet. Once
            // created, a channel's settings are not changed by later creation calls with the same
            // id.
            @SuppressLint("WrongConstant") NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(CHANNEL_NAME);

            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);

            notificationManager.createNotificationChannel(mChannel);

        }

    }

    public static void createNotification(int id,Context context, @NonNull String title, @NonNull String message){

        Intent intent = new Intent(context, HabbitReminderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id doubles as the request code, keeping each reminder's PendingIntent
        // separate. FLAG_ONE_SHOT lets it be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentText(message)
                        .setVibrate(new long[]{0L}) // Passing null here silently fails
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_logo)
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent);

        notificationManager.notify(id, mBuilder.build());
    }

    public static NotificationCompat.Builder createNotificationDownload(int id, Context context, @NonNull String title, @NonNull String message, Intent intent){

        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Titles of 21 or more characters are cut to their first 20 plus " ...".
        // setProgress(0,0,true) starts an indeterminate bar until changeProgress runs.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentText(message)
                        .setVibrate(new long[]{0L}) // Passing null here silently fails
                        .setAutoCancel(true)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle(title.length() >= 21? title.subSequence(0,20)+" ...":title)
                        .addAction(R.mipmap.ic_launcher_round, "CANCEL", pendingIntentCancel)
                        .setOngoing(true).setProgress(0,0,true);
        notificationManager.notify(id, mBuilder.build());
        return mBuilder;

    }

    @SuppressLint("RestrictedApi")
    public static void changeProgress(int progress,NotificationCompat.Builder notif,int id){
        // Makes the bar determinate with max 100, so progress is a percentage. Posting under the
        // same id replaces the notification instead of adding one.
        notif.setProgress(100,progress,false)
                .setContentText("Downloaded: "+progress+"%");
        notificationManager.notify(id,notif.build());
    }

    public static void removeNotification(int id){
        // Ongoing notifications can't be swiped away, so a download notification stays until it is
        // cancelled by id here.
        notificationManager.cancel(id);
    }



}
