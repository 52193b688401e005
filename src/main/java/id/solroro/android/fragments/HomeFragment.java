/*
 * Shows the home screen: a row of feature tiles that open other activities, an auto-advancing
 * slider of upcoming events, and a one-time setup of habit reminder alarms. onViewCreated builds
 * the presenters, reads the stored User and starts a timer, and onActivityCreated then loads the
 * slider, wires the page listener and locks tiles by membership. Slider and habit data come back
 * through anonymous DataView callbacks attached to their presenters. The user's member status
 * gates both the tile visuals in initView and the click handlers, and onDestroyView detaches every
 * presenter and cancels the timer.
 */
package id.solroro.android.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.activitys.ConversationActivity;
import id.solroro.android.activitys.CuricullumActivity;
import id.solroro.android.activitys.DataActivity;
import id.solroro.android.activitys.EducationActivity;
import id.solroro.android.activitys.EventCalenderActivity;
import id.solroro.android.activitys.EventCalenderDetailActivity;
import id.solroro.android.activitys.GoalSettingActivity;
import id.solroro.android.activitys.HabbitReminderActivity;
import id.solroro.android.activitys.PriceFormActivity;
import id.solroro.android.activitys.TestimoniActivity;
import id.solroro.android.activitys.VersionActivity;
import id.solroro.android.activitys.WalloffameActivity;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnPageSelectedListener;
import id.solroro.android.models.EventCalender;
import id.solroro.android.models.HabbitSchedule;
import id.solroro.android.models.User;
import id.solroro.android.presenter.EventCalenderPresenter;
import id.solroro.android.presenter.HabbitReminderPresenter;
import id.solroro.android.presenter.HomePresenter;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.utility.Schedule;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.CustomViewPager;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment{
    public static final String TAG = "HomeFragment";
    @BindView(R.id.iv_bubble_tree)
    ImageView ivBubbleTree;
    @BindView(R.id.ll_bubble_tree)
    LinearLayout llBubbleTree;
    @BindView(R.id.tv_bubble_tree)
    KlixTextView tvBubbleTree;
    @BindView(R.id.tv_distributor)
    KlixTextView tvDistributor;
    @BindView(R.id.ll_distributor)
    LinearLayout llDistributor;
    @BindView(R.id.iv_distributor)
    ImageView ivDistributor;
    @BindView(R.id.ly_data)
    LinearLayout llData;
    @BindView(R.id.iv_data)
    ImageView ivData;
    @BindView(R.id.tv_data)
    KlixTextView tvData;
    @BindView(R.id.ly_education)
    LinearLayout llEducation;
    @BindView(R.id.tv_education)
    KlixTextView tvEducation;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.ly_curicullum)
    LinearLayout llCuricullum;
    @BindView(R.id.tv_curriculum)
    KlixTextView tvCurriculum;
    @BindView(R.id.iv_curriculum)
    ImageView ivCurriculum;
    @BindView(R.id.ly_habbit_reminder)
    LinearLayout llHabbitReminder;
    @BindView(R.id.iv_habbit_reminder)
    ImageView ivHabbitReminder;
    @BindView(R.id.tv_habbit_reminder)
    KlixTextView tvHabbitReminder;
    @BindView(R.id.ly_price_form)
    LinearLayout llPriceForm;
    @BindView(R.id.iv_price_form)
    ImageView ivPriceForm;
    @BindView(R.id.tv_price_form)
    KlixTextView tvPriceForm;
    @BindView(R.id.ll_goalsetting)
    LinearLayout llGoalSetting;
    @BindView(R.id.iv_goalsetting)
    ImageView ivGoalSetting;
    @BindView(R.id.tv_goalsetting)
    KlixTextView tvGoalSetting;
    @BindView(R.id.cviewpager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_nodata)
    KlixTextView tvNodata;
    /**
     * Background timer that moves the slider; created in onViewCreated and cancelled in
     * onDestroyView.
     */
    private Timer timer;
    /**
     * Cached in onViewCreated so the slider callback can inflate pages later without asking the
     * fragment again.
     */
    LayoutInflater layoutInflater;
    /**
     * Stored user read from preferences; initView and the click handlers call getMember_status on
     * it, so a user with a member status must already be saved.
     */
    User data;
    HomePresenter presenter;
    HabbitReminderPresenter habbitReminderPresenter;
    EventCalenderPresenter eventPresenter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutInflater = getLayoutInflater();
        habbitReminderPresenter = new HabbitReminderPresenter();
        presenter = new HomePresenter();
        eventPresenter = new EventCalenderPresenter();
        data = PrefManager.getPref(context, PrefManager.PREF_USER, User.class);
        timer = new Timer();
        // The first slide change comes 3000 ms after the view is created, then every 5000 ms.
        timer.scheduleAtFixedRate(new SliderTimer(), 3000, 5000);
        Window window = getActivity().getWindow();
        // The translucent flag is cleared and system-bar drawing is enabled so that
        // setStatusBarColor below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = window.getDecorView().getSystemUiVisibility();
            // Light status bar makes the status bar icons dark so they stay visible on the colour
            // set next.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadSlider runs before initListener, but the listener only reads data when a page is
        // selected, so it is not affected if the events have not arrived yet.
        loadSlider();
        initListener();
        initView();
        // The habit schedule is fetched only until a successful load sets PREF_STATUS_SCHEDULE to
        // true, so later home screens skip the request entirely.
        if (!PrefManager.getBoolPref(context, PrefManager.PREF_STATUS_SCHEDULE))
            loadHabbit();
    }

    private void loadHabbit() {
        habbitReminderPresenter.attachView(new DataView<List<HabbitSchedule>>() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void showData(List<HabbitSchedule> data) {
                // Saving the flag marks the alarms as set up, which keeps onActivityCreated from
                // fetching again.
                PrefManager.saveBoolPref(context, PrefManager.PREF_STATUS_SCHEDULE, true);
                setNotification(data);
                Log.e(TAG + ".alarm", "terjadwal");
            }

            @Override
            public void isError(String message) {
                // On error the flag stays false, so the fetch is tried again the next time the
                // fragment's activity is created.
                Log.e(TAG + ".errorHabbitReminder", message);
            }

            @Override
            public void hideProgress() {

            }
        });
        // The request is sent only while a view is attached, so its result always has a callback
        // to go to.
        if (habbitReminderPresenter.isViewAttached())
            habbitReminderPresenter.getSchedule();
    }

    /**
     * Stores each schedule in the habbit table and sets its daily alarms, as the background
     * refresh (NotificationService) does.
     */
    private void setNotification(List<HabbitSchedule> data) {
        PrefManager.saveBoolPref(context, PrefManager.PREF_STATUS_SCHEDULE, true);
        Schedule.saveSchedule(context, data);
    }

    private void initView() {
        // Bubble tree, distributor and goal setting are locked for every member: greyed icon,
        // hidden label and tile not clickable.
        llBubbleTree.setClickable(false);
        ivBubbleTree.setImageResource(R.drawable.ic_bubble_tree_lock);
        tvBubbleTree.setVisibility(View.INVISIBLE);

        llDistributor.setClickable(false);
        ivDistributor.setImageResource(R.drawable.ic_distributor_lock);
        tvDistributor.setVisibility(View.INVISIBLE);

        llGoalSetting.setClickable(false);
        ivGoalSetting.setImageResource(R.drawable.ic_goals_setting_lock);
        tvGoalSetting.setVisibility(View.INVISIBLE);

        // The match ignores case, so "Trial" or "TRIAL" also lock the five paid tiles below.
        if (data.getMember_status().equalsIgnoreCase("trial")) {
            ivCurriculum.setImageResource(R.drawable.ic_curicullum_lock);
            llCuricullum.setClickable(false);
            tvCurriculum.setVisibility(View.INVISIBLE);

            llEducation.setClickable(false);
            ivEducation.setImageResource(R.drawable.ic_education_lock);
            tvEducation.setVisibility(View.INVISIBLE);

            ivData.setImageResource(R.drawable.ic_data_lock);
            tvData.setVisibility(View.INVISIBLE);
            llData.setClickable(false);

            ivHabbitReminder.setImageResource(R.drawable.ic_7_habbit_reminder_lock);
            tvHabbitReminder.setVisibility(View.INVISIBLE);
            llHabbitReminder.setClickable(false);

            ivPriceForm.setImageResource(R.drawable.ic_price_form_lock);
            tvPriceForm.setVisibility(View.INVISIBLE);
            llPriceForm.setClickable(false);
        }
    }

    private void loadSlider() {
        eventPresenter.attachView(new DataView<List<EventCalender>>() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void showData(List<EventCalender> data) {
                // A null list shows the no-data label; an empty list gives zero pages and leaves
                // the label as it was.
                if (data != null) {
                    List<View> items = new ArrayList<>();
                    // One page is inflated per event, capped at five: with 8 events, indexes 0 to
                    // 4 get a view and 5 to 7 are skipped, while the full list is still passed to
                    // setViewList.
                    for (int i = 0; i < data.size(); i++) {
                        if (i < 5)
                            items.add(layoutInflater.inflate(R.layout.slider_home_item_1, null));
                    }
                    viewPager.setViewList(items, data);

                } else {
                    tvNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorSlider", message);
            }

            @Override
            public void hideProgress() {

            }
        });
        if (eventPresenter.isViewAttached())
            eventPresenter.getComingSoon();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_home;
    }

    /**
     * TimerTask running on the timer's own thread, so each step is posted to the UI thread before
     * touching the pager.
     */
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            // isAdded guards against the tick firing after the fragment is detached, when
            // getActivity would return null.
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Steps one page forward and wraps at the end: with 5 pages, index 3 goes
                        // to 4 and index 4 goes back to 0. With no pages, the count minus one is
                        // -1, so it just sets item 0.
                        if (viewPager.getViewPager().getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                            viewPager.getViewPager().setCurrentItem(viewPager.getViewPager().getCurrentItem() + 1);
                        } else {
                            viewPager.getViewPager().setCurrentItem(0);
                        }
                    }
                });
            }
        }
    }

    private void initListener() {
        viewPager.setOnPageSelectListener(new OnPageSelectedListener() {
            @Override
            public void select(int position) {
                // The position reported by CustomViewPager is used to look up the matching event,
                // whose id opens the detail screen.
                EventCalenderDetailActivity.start(context, viewPager.getData(position).getId());
            }
        });
    }

    @OnClick(R.id.iv_logo)
    void onLogo() {
        VersionActivity.start(context);
    }

    @OnClick(R.id.ly_woff)
    void onWallofFame() {
        WalloffameActivity.start(context);
    }

    @OnClick(R.id.ly_habbit_reminder)
    void onHabbitReminder() {
        // The handler checks the status itself, so a trial user gets no navigation here even if
        // the tile still receives a click.
        if (!data.getMember_status().equalsIgnoreCase("trial"))
            HabbitReminderActivity.start(context);
    }

    @OnClick(R.id.ly_event_calender)
    void onEventCalender() {
        EventCalenderActivity.start(context);
    }

    @OnClick(R.id.ly_price_form)
    void onPriceForm() {
        if (!data.getMember_status().equalsIgnoreCase("trial"))
            PriceFormActivity.start(context);
    }

    /**
     * The same handler is bound to both the ly_data tile and the cv_data view, so either one opens
     * DataActivity under the same trial check.
     */
    @OnClick({R.id.ly_data, R.id.cv_data})
    void onData() {
        if (!data.getMember_status().equalsIgnoreCase("trial"))
            DataActivity.start(context);
    }

    @OnClick(R.id.ly_testimoni)
    void onTestimoni() {
        TestimoniActivity.start(context);
    }

    @OnClick({R.id.ly_education})
    void onEducation() {
        if (!data.getMember_status().equalsIgnoreCase("trial"))
            EducationActivity.start(context);
    }

    @OnClick({R.id.ly_curicullum})
    void onCuricullum() {
        if (!data.getMember_status().equalsIgnoreCase("trial"))
            CuricullumActivity.start(context);
    }

    @OnClick(R.id.ll_bubble_tree)
    void onBubbleTree() {

    }

    @OnClick(R.id.ll_distributor)
    void onDistributor() {

    }

    @OnClick(R.id.ll_goalsetting)
    void onGoalSetting() {
        // Goal setting is locked for everyone in initView, but this handler still lets non-trial
        // members through if the tile is clicked.
        if (!data.getMember_status().equalsIgnoreCase("trial"))
            GoalSettingActivity.start(context);
    }

    @OnClick(R.id.civ_message)
    void onMessage() {
        ConversationActivity.start(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter is detached before it is destroyed, so a late result cannot call back
        // into views that no longer exist.
        presenter.detachView();
        presenter.destroy();
        habbitReminderPresenter.detachView();
        habbitReminderPresenter.destroy();
        eventPresenter.detachView();
        eventPresenter.destroy();
        // onViewCreated makes a new timer for the next view.
        timer.cancel();
    }
}
