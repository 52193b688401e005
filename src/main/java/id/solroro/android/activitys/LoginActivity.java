/*
 * Presents sign-in and sign-up as two swipeable tabs. onCreate binds the views and creates empty
 * title and fragment lists before setupViewPager fills them, so that method runs once per fresh
 * pair of lists. The filled lists go to ViewPagerDynamicAdapter, the pager uses that adapter, and
 * the tab layout follows the pager.
 */
package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.solroro.android.R;
import id.solroro.android.adapters.ViewPagerDynamicAdapter;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.fragments.auth.SigninFragment;
import id.solroro.android.fragments.auth.SignupFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.vp_login) ViewPager viewPager;
    @BindView(R.id.tl_login) TabLayout tabLayout;
    List<Fragment> fragment;
    List<String> title;
    ViewPagerDynamicAdapter vpAdapter;

    public static void start(Context context) {
        Intent startIntent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets start be called from a Context that is not an activity, such as an
        // application or service context.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        title = new ArrayList<>();
        fragment = new ArrayList<>();

        setupViewPager();

    }

    private void setupViewPager(){
        // Titles and fragments are added in matching order, Sign In with SigninFragment and Sign
        // Up with SignupFragment.
        title.add("Sign In");
        title.add("Sign Up");

        fragment.add(SigninFragment.newInstance());
        fragment.add(SignupFragment.newInstance());

        vpAdapter = new ViewPagerDynamicAdapter(getSupportFragmentManager(), this);
        vpAdapter.addItem(fragment, title);
        viewPager.setAdapter(vpAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter and keeps the selected tab
        // and the pager position in step.
        tabLayout.setupWithViewPager(viewPager);
    }


}
