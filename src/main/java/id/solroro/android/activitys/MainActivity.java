package id.solroro.android.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.HelpFragment;
import id.solroro.android.fragments.HomeFragment;
import id.solroro.android.fragments.ProfileFragment;
import id.solroro.android.models.Auth;
import id.solroro.android.utility.PrefManager;

/**
 * The launcher. With no login stored it opens LoginActivity; with one it shows the member's
 * screens in fl_content, switched from the bar below.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefManager.getPref(this, PrefManager.PREF_AUTH, Auth.class) == null) {
            LoginActivity.start(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.nav_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(HomeFragment.newInstance());
            }
        });
        findViewById(R.id.nav_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(ProfileFragment.newInstance());
            }
        });
        findViewById(R.id.nav_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(HelpFragment.newInstance());
            }
        });
        if (savedInstanceState == null) {
            addFragment(HomeFragment.newInstance());
        }
    }

    @Override
    public void onBackPressed() {
        // The first screen leaves the app instead of leaving fl_content empty.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
