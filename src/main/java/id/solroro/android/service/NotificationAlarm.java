/*
 * Receives an alarm broadcast and shows its "title" and "body" extras as a notification through
 * NotificationUtil, using a per-instance random number as the notification id. The two private
 * createNotification methods build a similar notification directly: they set up channel
 * "notify_003" on Android O and later, attach a one-shot intent that opens HabbitReminderActivity,
 * and post under tag "tag". onReceive calls neither of them.
 */
package id.solroro.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import id.solroro.android.R;
import id.solroro.android.activitys.HabbitReminderActivity;
import id.solroro.android.utility.NotificationUtil;

import java.util.Random;

public class NotificationAlarm extends BroadcastReceiver {
    final int min = 10;
    final int max = 100;
    /**
     * nextInt(91) yields 0 to 90, so random runs from 10 to 100 inclusive; it is drawn once per
     * receiver instance and reused as notification id and request code.
     */
    final int random = new Random().nextInt((max - min) + 1) + min;

    @Override
    public void onReceive(Context context, Intent intent) {
            // getStringExtra gives null for a missing extra, and that null is passed on as is.
            String title  = intent.getStringExtra("title");
            String body = intent.getStringExtra("body");
            // NotificationUtil is initialised with this context before the notification is built.
            NotificationUtil.init(context);
            NotificationUtil.createNotification(random, context, title, body);
            Log.e("NotificationAlarm", "onReceive");
    }

    //menampilkan notifikasi
    private void createNotification(Context context) {

        Intent notificationIntent = new Intent(context, HabbitReminderActivity.class);
        // CLEAR_TOP finishes activities above an existing HabbitReminderActivity instead of
        // stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets the pending intent be used once; random is its request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one again with an existing id leaves its
        // sound and vibration settings as first set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notify_003", "Notification ScheduleReminder", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Notification");
            // On Android O and later the silent channel governs sound, so the builder's setSound
            // below matters only on older versions.
            channel.setSound(null,null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "notify_003")
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle("Sudahkan Anda tingkatkan kemampuan Anda hari ini?")
                .setContentText("Lakukanlah edukasi minimal 15x per bulan atau 4x per minggu.")
                .setVibrate(new long[]{0})
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);

        // A later notify with the same tag and id replaces this notification.
        notificationManager.notify("tag", random, notificationBuilder.build());
    }

    /**
     * Same steps as the variant above, but with the caller's title and body, the push icon and a
     * transparent accent colour.
     */
    private void createNotification(Context context, String title, String body) {
        Intent notificationIntent = new Intent(context, HabbitReminderActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, random, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notify_003", "Notification ScheduleReminder", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Notification");
            channel.setSound(null,null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "notify_003")
                .setSmallIcon(R.drawable.ic_push)
                .setColor(Color.TRANSPARENT)
                .setContentTitle(title)
                .setContentText(body)
                .setVibrate(new long[]{0})
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);

        // Posts under the same tag and id scheme, so it replaces an earlier notification that had
        // the same random value.
        notificationManager.notify("tag", random, notificationBuilder.build());
    }
}
