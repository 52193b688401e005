/*
 * Places a DistributorFragment in the fl_content container of the activity_goalsetting layout, the
 * same layout GoalSettingActivity uses. The fragment is created only on a fresh start and
 * reattached if already present; on a restore the manager's copy is kept.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.DistributorFragment;

public class DistributorActivity extends BaseActivity {


    public static void start(Context context) {
        Intent startIntent = new Intent(context, DistributorActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goalsetting);

        // Only a fresh start adds a fragment; restores already rebuild fl_content.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null) {

                DistributorFragment distributorFragment = DistributorFragment.newInstance();

                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        distributorFragment, "").commit();
            } else {
                // An existing fragment is attached again rather than swapped out.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();

            }
        }
    }
}
