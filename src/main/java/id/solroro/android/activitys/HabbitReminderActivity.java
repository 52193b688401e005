/*
 * Hosts the habit reminder screen as a HabbitReminderFragment in fl_content. A fresh start creates
 * that fragment or reattaches one already in the container; when restored from saved state nothing
 * is added.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.HabbitReminderFragment;

public class HabbitReminderActivity extends BaseActivity {

    public static void start(Context context) {
        Intent startIntent = new Intent(context, HabbitReminderActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habbit_reminder);

        // The fragment manager rebuilds the container on restore, so this runs only on first
        // creation.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null) {
                HabbitReminderFragment habbitReminderFragment = HabbitReminderFragment.newInstance();

                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        habbitReminderFragment, "").commit();
            }else
            {
                // An existing fragment is reattached in place of a new instance.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();
            }
        }
    }
}
