/*
 * Shows a two-tab screen. Once the host activity exists, it builds a pager adapter over a
 * consultation page and an achievement page, each with its own tab title, and links the tab strip
 * to the pager so tab taps and swipes stay in step. The toolbar title is set as soon as the view
 * exists. The back icon hands control to the host activity's back handling.
 */
package id.solroro.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.adapters.ViewPagerDynamicAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.fragments.goalsetting.AchievementFragment;
import id.solroro.android.fragments.goalsetting.ConsultationFragment;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.List;

public class GoalSettingFragment extends BaseFragment {

    @BindView(R.id.tl_goal_setting) TabLayout tabLayout;
    @BindView(R.id.vp_goal_setting) ViewPager viewPager;
    @BindView(R.id.tv_title_toolbar) KlixTextView tvTitleToolbar;

    ViewPagerDynamicAdapter vpAdapter;

    public static GoalSettingFragment newInstance(){
        return new GoalSettingFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_goalsetting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_goal_setting));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager();
    }

    /**
     * Titles and pages are matched by position, so index 0 of each list forms one tab; adding a
     * page to one list but not the other would shift every later label.
     */
    private void setupViewPager(){
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentsList = new ArrayList<>();

        titleList.add("Consultation");
        titleList.add("Achievement");

        fragmentsList.add(ConsultationFragment.newInstance());
        fragmentsList.add(AchievementFragment.newInstance());

        // The child fragment manager is used because the pages live inside this fragment, so their
        // lifecycle follows this fragment rather than the activity.
        vpAdapter = new ViewPagerDynamicAdapter(getChildFragmentManager(), context);
        vpAdapter.addItem(fragmentsList, titleList);
        viewPager.setAdapter(vpAdapter);
        // The tab strip fills its tabs from the adapter's page titles, so it must be linked after
        // the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.civ_back)
    void onBack(){
        getBaseActivity().onBackPressed();
    }

}
