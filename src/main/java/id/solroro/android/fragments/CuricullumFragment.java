/*
 * Builds a screen with a toolbar title, a back button and a tabbed pager of three child fragments.
 * The views are bound before onViewCreated runs, so the title is set there. The pager and tabs are
 * built in onActivityCreated. Tab titles and page fragments go into two parallel lists that the
 * adapter pairs by index. The back button hands control to the host activity's back handling.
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
import id.solroro.android.fragments.curicullum.AdvancedFragment;
import id.solroro.android.fragments.curicullum.BeginnerFragment;
import id.solroro.android.fragments.curicullum.IntermediateFragment;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.List;

public class CuricullumFragment extends BaseFragment {
    @BindView(R.id.vp_curicullum)
    ViewPager viewPager;
    @BindView(R.id.tl_curicullum)
    TabLayout tabLayout;
    @BindView(R.id.tv_title_toolbar)
    KlixTextView tvTitleToolbar;

    ViewPagerDynamicAdapter vpAdapter;

    public static CuricullumFragment newInstance() {
        return new CuricullumFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the title from a string resource through the context held by BaseFragment.
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_curriculum));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the pager here, after onViewCreated, so the bound ViewPager and TabLayout already
        // exist.
        setupViewPager();
    }

    private void setupViewPager() {
        // The two lists must stay the same length and in the same order, because index 0 title
        // "Basic" labels page 0, BeginnerFragment, and so on.
        List<String> titles = new ArrayList<>();
        List<Fragment> listFragment = new ArrayList<>();

        titles.add("Basic");
        titles.add("Intermediate");
        titles.add("Advanced");

        listFragment.add(BeginnerFragment.newInstance());
        listFragment.add(IntermediateFragment.newInstance());
        listFragment.add(AdvancedFragment.newInstance());

        // Uses the child fragment manager so the page fragments are nested in this fragment rather
        // than the activity.
        vpAdapter = new ViewPagerDynamicAdapter(getChildFragmentManager(), context);
        vpAdapter.addItem(listFragment, titles);

        viewPager.setAdapter(vpAdapter);
        // Linking after setAdapter lets the TabLayout build one tab per adapter page, labelled
        // with the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.civ_back)
    void onBack() {
        // Delegates to the host activity, so back behaves the same as the system back key.
        getBaseActivity().onBackPressed();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_curicullum;
    }
}
