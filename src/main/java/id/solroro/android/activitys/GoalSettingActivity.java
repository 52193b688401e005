/*
 * Places a GoalSettingFragment in the fl_content container of activity_goalsetting. The fragment
 * is built only on a fresh start, or reattached if one is already there; restores leave the
 * manager's restored fragment alone.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.GoalSettingFragment;

public class GoalSettingActivity extends BaseActivity {


    public static void start(Context context) {
        Intent startIntent = new Intent(context, GoalSettingActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goalsetting);

        // Guarding on a null bundle keeps a restore from adding a duplicate fragment.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null) {

                GoalSettingFragment goalSettingFragment = GoalSettingFragment.newInstance();

                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        goalSettingFragment, "").commit();
            } else {
                // A fragment found in fl_content is attached again rather than replaced.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();

            }
        }
    }
}
