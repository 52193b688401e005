/*
 * Shows a screen with a tab strip and a swipeable pager of two child pages titled "Founders" and
 * "Leaders", along with a toolbar title and a back button. onViewCreated sets the title text and
 * creates empty title and page lists. onActivityCreated then fills those lists and hands them to
 * the pager adapter, so both lists must exist before setupViewPager runs.
 */
package id.solroro.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.adapters.ViewPagerDynamicAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.fragments.walloffame.FounderFragment;
import id.solroro.android.fragments.walloffame.TopLeaderFragment;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.List;

public class WalloffameFragment extends BaseFragment {

    @BindView(R.id.tl_woff)
    TabLayout tabLayout;

    @BindView(R.id.vp_woff)
    ViewPager viewPager;

    @BindView(R.id.tv_title_toolbar)
    KlixTextView tvTitleToolbar;

    ViewPagerDynamicAdapter vpAdapter;

    /**
     * Tab titles and pages are matched by index, so entry 0 of each list belongs together.
     */
    List<String> title;
    List<Fragment> fragment;

    public static WalloffameFragment newInstance() {
        return new WalloffameFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_wall_of_fame));

        title = new ArrayList<>();
        fragment = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager();
    }

    /**
     * Adds one title per page in the same order and builds the adapter on the child fragment
     * manager, so the pages belong to this fragment. The tab strip is linked last because it reads
     * its labels from the adapter.
     */
    private void setupViewPager() {
        Log.e("setup", "" + title.size());
        title.add("Founders");
        title.add("Leaders");
        fragment.add(FounderFragment.newInstance());
        fragment.add(TopLeaderFragment.newInstance());

        vpAdapter = new ViewPagerDynamicAdapter(getChildFragmentManager(), context);
        vpAdapter.addItem(fragment, title);
        viewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.civ_back)
    void onBack() {
        getBaseActivity().onBackPressed();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_walloffame;
    }
}
