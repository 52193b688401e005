/*
 * Loads the event list once the host activity is ready and shows it in a two-tab pager, blocking
 * the screen with a dialog while the presenter works. The presenter is expected to call
 * showProgress, then showData with the events or null, and then hideProgress. Each showData builds
 * a fresh pager adapter from what arrives, so a new result replaces both tabs.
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

import com.afollestad.materialdialogs.MaterialDialog;

import id.solroro.android.R;
import id.solroro.android.adapters.ViewPagerDynamicAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.fragments.eventcalender.ComingSoonFragment;
import id.solroro.android.fragments.eventcalender.LastEventFragment;
import id.solroro.android.models.EventCalender;
import id.solroro.android.presenter.EventCalenderPresenter;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.List;

public class EventCalenderFragment extends BaseFragment implements DataView<List<EventCalender>> {
    @BindView(R.id.tl_event_calender)   TabLayout tabLayout;
    @BindView(R.id.vp_event_calender)   ViewPager viewPager;
    @BindView(R.id.tv_title_toolbar)    KlixTextView tvTitleToolbar;


    private static final String TAG = EventCalenderFragment.class.getSimpleName();

    /**
     * Rebuilt on every showData call.
     */
    ViewPagerDynamicAdapter vpAdapter;
    EventCalenderPresenter presenter;
    /**
     * Holds the latest dialog from showProgress; hideProgress dismisses this one.
     */
    MaterialDialog dialog;

    public static EventCalenderFragment newInstance() {
        return new EventCalenderFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_event_calender;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_event_calendar));
        // Created here so that it exists when onActivityCreated calls loadData.
        presenter = new EventCalenderPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private void loadData() {
        presenter.attachView(this);
        // One request feeds both tabs; each tab fragment receives the same list.
        if(presenter.isViewAttached()) presenter.getComingSoon();
    }

    private void setupViewPager(List<EventCalender> data) {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // Titles pair with fragments by index: "Calendar" goes with LastEventFragment, "Upcoming
        // Event" with ComingSoonFragment.
        titleList.add("Calendar");
        titleList.add("Upcoming Event");

        // With null data, both tabs are built without a list.
        if (data != null) {
            fragmentList.add(LastEventFragment.newInstance(data));
            fragmentList.add(ComingSoonFragment.newInstance(data));
        } else {
            fragmentList.add(LastEventFragment.newInstance());
            fragmentList.add(ComingSoonFragment.newInstance());
        }

        // The child fragment manager ties the page fragments to this fragment's lifecycle, because
        // they are nested inside it.
        vpAdapter = new ViewPagerDynamicAdapter(getChildFragmentManager(), context);
        vpAdapter.addItem(fragmentList, titleList);
        viewPager.setAdapter(vpAdapter);
        // The tabs take their labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.civ_back) void onBack() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public void showData(List<EventCalender> data) {
        setupViewPager(data);
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the screen stays blocked until hideProgress.
        dialog = new MaterialDialog.Builder(context)
                .title("Loading")
                .content("Menunggu ...")
                .progress(true, 0)
                .widgetColorRes(R.color.colorBlack)
                .cancelable(false)
                .show();
    }

    @Override
    public void hideProgress() {
         dialog.dismiss();
    }

    @Override
    public void isError(String message) {
        Log.e(TAG+".error", message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
    }
}
