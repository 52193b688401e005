/*
 * Shows the testimonial screen: an auto-advancing slider, three horizontal rows of videos
 * requested per category, and a row of recently watched videos read from preferences.
 * onViewCreated builds a presenter and adapter for each section and starts a timer that pages the
 * slider; onActivityCreated then sets click listeners, shows the empty-row placeholders and asks
 * each presenter for data. Each presenter calls back through an anonymous DataView that fills its
 * adapter and hides the row's placeholder when the list is not empty. A tap on any video appends
 * it to recentList, saves that list under PREF_RECENT_WATCH_TESTIMONI and starts VideoActivity
 * with the video's file; onDestroyView stops the timer and detaches the presenters.
 */
package id.solroro.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.adapters.data.RecentWatchedDataAdapter;
import id.solroro.android.adapters.testimoni.TestimoniArticleAdapter;
import id.solroro.android.adapters.testimoni.TestimoniCategoryAdapter;
import id.solroro.android.adapters.testimoni.TestimoniSliderAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.fragments.testimoni.TestimoniListFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.TestimoniVideo;
import id.solroro.android.presenter.TestimoniPresenter;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TestimoniFragment extends BaseFragment {

    /**
     * Also the prefix of the error log tags, such as TestimoniFragment.errorCategory2.
     */
    public static final String TAG = "TestimoniFragment";
    @BindView(R.id.viewpager)
    ViewPager slidePager;
    @BindView(R.id.indicator)
    CirclePageIndicator pagerIndicator;
    private TestimoniSliderAdapter slideAdapter;
    /**
     * Created in onViewCreated and cancelled in onDestroyView, so each view gets its own timer; a
     * cancelled Timer cannot be scheduled again.
     */
    private Timer timer;

    /**
     * One adapter per category row, each filled by its own presenter's callback.
     */
    private TestimoniCategoryAdapter videoAdapter1, videoAdapter2, videoAdapter3;
    private RecentWatchedDataAdapter watchAdapter;
    private TestimoniArticleAdapter articleAdapter;

    @BindView(R.id.rv_video_1)
    RecyclerView rvVideo1;
    @BindView(R.id.rv_video_2)
    RecyclerView rvVideo2;
    @BindView(R.id.rv_video_3)
    RecyclerView rvVideo3;
    @BindView(R.id.rv_recent_watch)
    RecyclerView rvRecentWatch;
    @BindView(R.id.ll_recent)
    LinearLayout llRecent;

    @BindView(R.id.tv_nodata_1)
    KlixTextView tvNodata1;
    @BindView(R.id.tv_nodata_2)
    KlixTextView tvNodata2;
    @BindView(R.id.tv_nodata_3)
    KlixTextView tvNodata3;
    @BindView(R.id.tv_nodata_4)
    KlixTextView tvNodata4;
    @BindView(R.id.tv_nodata_5)
    KlixTextView tvNodata5;
    @BindView(R.id.tv_title_toolbar) KlixTextView tvTitleToolbar;
    /**
     * Separate presenters per section: each gets its own DataView through attachView, so each
     * result goes to the matching row.
     */
    private TestimoniPresenter categoryPresenter1;
    private TestimoniPresenter categoryPresenter2;
    private TestimoniPresenter categoryPresenter3;
    private TestimoniPresenter sliderPresenter;
    /**
     * Recently watched videos in saved order, oldest at index 0; each tap appends at the end and
     * the whole list is written back to preferences.
     */
    List<TestimoniVideo> recentList;

    public static TestimoniFragment newInstance() {
        return new TestimoniFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_testimoni;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset with each new view, so the list read back by loadRecentWatch is not appended to an
        // earlier copy.
        recentList = new ArrayList<>();

        tvTitleToolbar.setText(context.getResources().getString(R.string.title_testimoni));
        sliderPresenter = new TestimoniPresenter();
        categoryPresenter1 = new TestimoniPresenter();
        categoryPresenter2 = new TestimoniPresenter();
        categoryPresenter3 = new TestimoniPresenter();
        videoAdapter1 = new TestimoniCategoryAdapter(context);
        videoAdapter2 = new TestimoniCategoryAdapter(context);
        videoAdapter3 = new TestimoniCategoryAdapter(context);
        watchAdapter = new RecentWatchedDataAdapter(context);
        articleAdapter = new TestimoniArticleAdapter(context);
        slideAdapter = new TestimoniSliderAdapter(context);
        slidePager.setAdapter(slideAdapter);
        pagerIndicator.setViewPager(slidePager);
        // The recent row shows articleAdapter, which loadRecentWatch fills from preferences and
        // whose taps initListener handles.
        rvRecentWatch.setAdapter(articleAdapter);
        // Horizontal and not reversed, so index 0 of the adapter's list sits at the left.
        rvRecentWatch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvVideo1.setAdapter(videoAdapter1);
        rvVideo1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvVideo2.setAdapter(videoAdapter2);
        rvVideo2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvVideo3.setAdapter(videoAdapter3);
        rvVideo3.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        timer = new Timer();
        // First page change 3000 ms after the view is made, then every 5000 ms at a fixed rate, so
        // runs delayed while the timer thread is busy are made up in quick succession; the task
        // runs on the Timer's own thread, not the main thread.
        timer.scheduleAtFixedRate(new SliderTimer(), 3000, 5000);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initListener needs the adapters built in onViewCreated, which has already run by this
        // point.
        initListener();
        loadSlider();
        // These placeholders are made visible before any request has answered; each goes once
        // its row has data.
        tvNodata1.setVisibility(View.VISIBLE);
        tvNodata2.setVisibility(View.VISIBLE);
        tvNodata3.setVisibility(View.VISIBLE);
        // tvNodata5 belongs to the recent row; loadRecentWatch hides it again at once when
        // preferences hold a saved list.
        tvNodata5.setVisibility(View.VISIBLE);
        // The category ids 5, 6 and 7 used by these loaders are the same ids the see-all handlers
        // pass to TestimoniListFragment.
        loadCategory1();
        loadCategory2();
        loadCategory3();
        loadRecentWatch();
    }

    @OnClick(R.id.civ_back)
    void onBack() {
        // Same effect as the system back key on the host activity.
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated makes a new timer for the next view.
        timer.cancel();
        // Cancels what is still loading, so no late result reaches the released views.
        sliderPresenter.detachView();
        categoryPresenter1.detachView();
        categoryPresenter2.detachView();
        categoryPresenter3.detachView();
    }


    private void loadSlider() {
        // The callback's showData fills the pager; getData is called only after attachView, below.
        sliderPresenter.attachView(new DataView<List<TestimoniVideo>>() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void isError(String message) {
                // A failed slider request is only logged and does not show tvNodata4; only a null
                // result does.
                Log.e(TAG + ".errorCategory1", message);
            }

            @Override
            public void showData(List<TestimoniVideo> lists) {
                // A null list shows the tvNodata4 placeholder, while an empty non-null list goes
                // to the adapter without showing it.
                if (lists != null) {
                    slideAdapter.setLists(lists);
                } else {
                    tvNodata4.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        // getData runs only while a view is attached, so the result has a DataView to go to.
        if (sliderPresenter.isViewAttached()) {
            sliderPresenter.getData(0, 1);
        }
    }

    private void loadCategory1() {
        categoryPresenter1.attachView(new DataView<List<TestimoniVideo>>() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void isError(String message) {
                // Errors are only logged; tvNodata1 was made visible in onActivityCreated and
                // stays shown after a failed request.
                Log.e(TAG + ".errorCategory1", message);
            }

            @Override
            public void showData(List<TestimoniVideo> lists) {
                // Items are added to what the adapter already holds rather than replacing it;
                // lists must not be null here, since isEmpty is called on it next.
                videoAdapter1.addAll(lists);
                videoAdapter1.notifyDataSetChanged();
                // An empty list leaves tvNodata1 visible: with [] this test fails and the
                // placeholder set in onActivityCreated remains.
                if (!lists.isEmpty()) {
                    tvNodata1.setVisibility(View.GONE);
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        if (categoryPresenter1.isViewAttached()) {
            // 5 is also the id onSeeAll_1 passes to TestimoniListFragment for this row.
            categoryPresenter1.getData(5, 1);
        }
    }

    private void loadCategory2() {
        categoryPresenter2.attachView(new DataView<List<TestimoniVideo>>() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorCategory2", message);
            }

            @Override
            public void showData(List<TestimoniVideo> lists) {
                videoAdapter2.addAll(lists);
                videoAdapter2.notifyDataSetChanged();
                // As in row 1, an empty result keeps the tvNodata2 placeholder showing.
                if (!lists.isEmpty()) {
                    tvNodata2.setVisibility(View.GONE);
                }

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        if (categoryPresenter2.isViewAttached()) {
            // 6 matches the id used by onSeeAll_2.
            categoryPresenter2.getData(6, 1);
        }
    }

    private void loadCategory3() {
        categoryPresenter3.attachView(new DataView<List<TestimoniVideo>>() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorCategory3", message);
            }

            @Override
            public void showData(List<TestimoniVideo> lists) {
                videoAdapter3.addAll(lists);
                videoAdapter3.notifyDataSetChanged();
                if (!lists.isEmpty()) {
                    tvNodata3.setVisibility(View.GONE);
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        if (categoryPresenter3.isViewAttached()) {
            // 7 matches the id used by onSeeAll_3.
            categoryPresenter3.getData(7, 1);
        }
    }

    private void initListener() {
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Both branches append and save the same way; the size check only decides whether
                // the oldest entry is dropped first.
                if (recentList.size() != 0) {
                    // The list holds at most four entries. When it is full, the oldest entry is
                    // removed before the new one is appended: [a,b,c,d] plus e gives [b,c,d,e]. A
                    // video already in the list is added again.
                    if (recentList.size() == 4) {
                        recentList.remove(0);
                    }
                    recentList.add(articleAdapter.getData(position));
                    // Saved before VideoActivity starts, so the tapped video is already stored
                    // when this screen is left.
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                } else {
                    recentList.add(articleAdapter.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                }
                // Plays the tapped item's file in streaming mode; the recent row on screen is not
                // refreshed here and shows the new entry only after loadRecentWatch runs for a new
                // view.
                VideoActivity.start(context, ConstCurriculum.STREAMING,
                        articleAdapter.getData(position).getFile());
            }
        });

        slideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Same recording as the recent-row handler, applied to a slider page: position is
                // the page index in the slider adapter.
                if (recentList.size() != 0) {
                    if (recentList.size() == 4) {
                        recentList.remove(0);
                    }
                    recentList.add(slideAdapter.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                } else {
                    recentList.add(slideAdapter.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                }
                VideoActivity.start(context, ConstCurriculum.STREAMING,
                        slideAdapter.getData(position).getFile());
            }
        });

        // All three category rows record taps in the same four-entry list, so a video from any
        // section can push out the oldest recent entry.
        videoAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (recentList.size() != 0) {
                    if (recentList.size() == 4) {
                        recentList.remove(0);
                    }
                    recentList.add(videoAdapter1.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                } else {
                    recentList.add(videoAdapter1.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                }
                VideoActivity.start(context, ConstCurriculum.STREAMING, videoAdapter1.getData(position).getFile());
            }
        });

        videoAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (recentList.size() != 0) {
                    if (recentList.size() == 4) {
                        recentList.remove(0);
                    }
                    recentList.add(videoAdapter2.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                } else {
                    recentList.add(videoAdapter2.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                }
                VideoActivity.start(context, ConstCurriculum.STREAMING, videoAdapter2.getData(position).getFile());
            }
        });


        videoAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (recentList.size() != 0) {
                    if (recentList.size() == 4) {
                        recentList.remove(0);
                    }
                    recentList.add(videoAdapter3.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                } else {
                    recentList.add(videoAdapter3.getData(position));
                    PrefManager.putList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, recentList);
                }
                VideoActivity.start(context, ConstCurriculum.STREAMING, videoAdapter3.getData(position).getFile());
            }
        });
    }

    /**
     * Opens the full list for category 5, the one loadCategory1 fetches for the first row.
     */
    @OnClick(R.id.tv_see_all_1)
    void onSeeAll_1() {
        //see all videoList
        moveFragmentWithAnimation(TestimoniListFragment.newInstance("Penyakit Jantung", 5));
    }

    /**
     * Opens the full list for category 6, the one loadCategory2 fetches.
     */
    @OnClick(R.id.tv_see_all_2)
    void onSeeAll_2() {
        //see all videoList
        moveFragmentWithAnimation(TestimoniListFragment.newInstance("Penyakit Diabetes", 6));
    }

    /**
     * Opens the full list for category 7, the one loadCategory3 fetches.
     */
    @OnClick(R.id.tv_see_all_3)
    void onSeeAll_3() {
        //see all videoList
        moveFragmentWithAnimation(TestimoniListFragment.newInstance("Penyakit Kanker", 7));
    }

    private void loadRecentWatch() {
        // Reads the saved list as an array of TestimoniVideo; on null, llRecent is not made
        // visible here and tvNodata5 stays shown.
        List<TestimoniVideo> savedList = PrefManager.getList(context, PrefManager.PREF_RECENT_WATCH_TESTIMONI, TestimoniVideo[].class);
        if (savedList != null) {
            // recentList keeps the saved order, oldest first, so later taps append after the
            // newest entry.
            recentList.addAll(savedList);
            articleAdapter.addAll(savedList);
            // Reverses the list getDatas returns for display; for saved [a,b,c] the row then reads
            // c, b, a when that is the adapter's own list. recentList was copied before, so its
            // order is unchanged.
            Collections.reverse(articleAdapter.getDatas());
            llRecent.setVisibility(View.VISIBLE);
            tvNodata5.setVisibility(View.GONE);
        }
    }

    private boolean checkDuplicate(TestimoniVideo data) {
        return recentList.contains(data);
    }

    /**
     * Advances the slider by one page per run and wraps back to the first page after the last.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            // The timer keeps firing until onDestroyView; isAdded skips runs while the fragment is
            // not attached, when getActivity would return null.
            if (isAdded()) {
                // ViewPager changes must happen on the main thread, so the page change is posted
                // there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With 3 pages: 0 goes to 1, 1 goes to 2, then 2 is not below 2 so it goes
                        // to 0. With no pages the test 0 < -1 fails and the pager is set to 0.
                        if (slidePager.getCurrentItem() < slideAdapter.getCount() - 1) {
                            slidePager.setCurrentItem(slidePager.getCurrentItem() + 1);
                        } else {
                            slidePager.setCurrentItem(0);
                        }
                    }
                });
            }
        }
    }
}
