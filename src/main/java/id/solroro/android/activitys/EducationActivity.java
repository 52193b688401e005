/*
 * Hosts an EducationFragment in fl_content. A fresh start creates the fragment or reattaches one
 * already in the container; after a restore the activity adds nothing and the fragment manager's
 * restored fragment stays.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.EducationFragment;

public class EducationActivity extends BaseActivity {

    public static void start(Context context) {
        Intent startIntent = new Intent(context, EducationActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        // Restores skip this block so the restored fragment is not duplicated.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null) {

                EducationFragment educationFragment = EducationFragment.newInstance();

                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        educationFragment, "").commit();
            } else {
                // A fragment already in the container is reattached instead of replaced.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();

            }
        }
    }

}
