/*
 * Hosts the change-password fragment in the fl_content container. On a fresh start it adds a new
 * ChangePasswordFragment, or reattaches one already sitting in the container. After a restore it
 * does nothing and leaves the fragment manager to bring the earlier fragment back.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.profile.ChangePasswordFragment;

public class ChangePasswordActivity extends BaseActivity {

    public static void start(Context context) {
        Intent startIntent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Skipped on restore so a second fragment is not placed over the restored one.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (fragment == null) {

                ChangePasswordFragment changePasswordFragment = ChangePasswordFragment.newInstance();

                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                        changePasswordFragment, "").commit();
            } else {
                // A fragment already in the container is reattached in place instead of being
                // replaced.
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();

            }
        }
    }
}
