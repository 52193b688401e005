/*
 * Shows a screen with an auto-advancing slider and three horizontal lists, for the "image", "pptx"
 * and "video" sources. Each section has its own presenter and adapter. Presenters and adapters are
 * built in onViewCreated. They are attached and asked for data in onActivityCreated, and they are
 * detached in onDestroyView. Tapping a slider or video entry opens VideoActivity for streaming.
 * Tapping an image or pptx entry starts DownloadDataService and binds to it. The bound service
 * reference, set by the ServiceConnection and cleared on pause, serves as the "busy" check that
 * blocks a second start.
 */
package id.solroro.android.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;

import id.solroro.android.R;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.adapters.data.DataSliderAdapter;
import id.solroro.android.adapters.data.RecentWatchedDataAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.fragments.data.DataDownloadFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.DataItem;
import id.solroro.android.presenter.DataPresenter;
import id.solroro.android.service.DownloadCurriculumService;
import id.solroro.android.service.DownloadDataService;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.utility.Constant;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;
import id.solroro.android.widget.circlepageindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DataFragment extends BaseFragment implements DataView<List<DataItem>> {

    @BindView(R.id.viewpager)
    ViewPager slidePager;
    @BindView(R.id.indicator)
    CirclePageIndicator pagerIndicator;
    @BindView(R.id.rv_brosur)
    RecyclerView rvBrosur;
    @BindView(R.id.rv_presentasi)
    RecyclerView rvPresentasi;
    @BindView(R.id.tv_nodata_1)
    KlixTextView tvNodata1;
    @BindView(R.id.tv_nodata_2)
    KlixTextView tvNodata2;
    @BindView(R.id.tv_nodata_3)
    KlixTextView tvNodata3;
    @BindView(R.id.tv_nodata_4)
    KlixTextView tvNodata4;
    @BindView(R.id.tv_title_toolbar)
    KlixTextView tvTitleToolbar;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;

    /**
     * Runs SliderTimer on its own background thread; it belongs to the current view only.
     */
    private Timer timer;
    private DataSliderAdapter slideAdapter;
    private RecentWatchedDataAdapter brosurAdapter;
    private RecentWatchedDataAdapter presentasiAdapter;
    private RecentWatchedDataAdapter videoAdapter;
    /**
     * Feeds the slider through this fragment's own showData; each of the other three presenters
     * reports to an anonymous DataView.
     */
    private DataPresenter presenter;
    private DataPresenter presenterBrosur;
    private DataPresenter presenterPresentasi;
    private DataPresenter presenterVideo;
    /**
     * Non-null only while bound to DownloadDataService; the item click listeners treat non-null as
     * a download in progress and refuse to start another.
     */
    private DownloadDataService service;

    /**
     * Receives the binder from DownloadDataService and unwraps it to the service instance; the
     * cast holds only while that service hands back its MyBinder.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadDataService.MyBinder binder = (DownloadDataService.MyBinder) service;
            DataFragment.this.service = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when a bound service is lost unexpectedly, not on unbindService,
            // so onPause clears the field itself for the normal case.
            DataFragment.this.service = null;
        }
    };
    private static final String TAG = "DataFragment";

    public static DataFragment newInstance() {
        return new DataFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_data;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_data));
        // Four separate presenters, so each section's results reach its own callback instead of
        // sharing one showData.
        presenter = new DataPresenter();
        presenterBrosur = new DataPresenter();
        presenterPresentasi = new DataPresenter();
        presenterVideo = new DataPresenter();

        brosurAdapter = new RecentWatchedDataAdapter(context);
        presentasiAdapter = new RecentWatchedDataAdapter(context);
        videoAdapter = new RecentWatchedDataAdapter(context);

        slideAdapter = new DataSliderAdapter(context);

        slidePager.setAdapter(slideAdapter);
        pagerIndicator.setViewPager(slidePager);

        rvBrosur.setAdapter(brosurAdapter);
        // Each list scrolls sideways; false keeps items in normal, not reversed, order.
        rvBrosur.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        rvPresentasi.setAdapter(presentasiAdapter);
        rvPresentasi.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        rvVideo.setAdapter(videoAdapter);
        rvVideo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The first slide change comes after 3 seconds, then one every 5 seconds: at 3 s, 8 s, 13
        // s and so on.
        timer = new Timer();
        timer.scheduleAtFixedRate(new SliderTimer(), 3000, 5000);

        // Initialises the AndroidNetworking library with this context before onActivityCreated
        // starts the loads.
        AndroidNetworking.initialize(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadBrosur();
        loadPresentasi();
        loadVideo();
        loadData();
        // Runs after the adapters were built in onViewCreated, so the listeners attach to the same
        // adapters that the loads fill.
        initListener();
        // Clears the flag that startDownload checks, so each time the activity is created that
        // method starts from "not downloading".
        PrefManager.saveBoolPref(context, PrefManager.PREF_DOWNLOAD_STATUS_2, false);
    }

    private void loadVideo() {
        // Only showData and isError do anything; the progress callbacks are left empty.
        presenterVideo.attachView(new DataView<List<DataItem>>() {
            @Override
            public void showData(List<DataItem> data) {
                // Only an item with an attached file has its path logged.
                if (data != null && !data.isEmpty() && data.get(0).getFile() != null && !data.get(0).getFile().isEmpty()) {
                    Log.e("test", data.get(0).getFile().get(0).getPath_file());
                }
                // A null or empty list shows the no-data label.
                if (data != null && !data.isEmpty()) {
                    videoAdapter.addAll(data);
                } else {
                    tvNodata3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorSlider", message);
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        // The request is made only when attachment succeeded; the argument selects the source
        // queried, here "video".
        if (presenterVideo.isViewAttached()) {
            presenterVideo.getDataStarterpackFrom("video");
        }
    }

    private void loadPresentasi() {
        presenterPresentasi.attachView(new DataView<List<DataItem>>() {
            @Override
            public void showData(List<DataItem> data) {
                if (data != null && !data.isEmpty()) {
                    presentasiAdapter.addAll(data);
                    // Refreshes the list after the bulk add.
                    presentasiAdapter.notifyDataSetChanged();
                } else {
                    tvNodata2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorPresentasi", message);
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (presenterPresentasi.isViewAttached()) {
            // The same flow as loadVideo, querying the "pptx" source.
            presenterPresentasi.getDataStarterpackFrom("pptx");
        }
    }

    private void loadBrosur() {
        presenterBrosur.attachView(new DataView<List<DataItem>>() {
            @Override
            public void showData(List<DataItem> data) {
                if (data != null && !data.isEmpty()) {
                    brosurAdapter.addAll(data);
                    brosurAdapter.notifyDataSetChanged();
                } else {
                    tvNodata1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void isError(String message) {
                Log.e(TAG + ".errorBrosur", message);
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (presenterBrosur.isViewAttached()) {
            // The same flow, querying the "image" source.
            presenterBrosur.getDataStarterpackFrom("image");
        }
    }

    @OnClick(R.id.civ_back)
    void onBack() {
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.tv_starter_pack)
    void onStarterPack() {
        // Hands DataDownloadFragment to the base class's animated navigation helper.
        moveFragmentWithAnimation(DataDownloadFragment.newInstance());
    }

    private void loadData() {
        // The fragment itself is the view, so results arrive in showData near the end of this
        // class.
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            // Non-starter-pack "video" items feed the slider, while loadVideo asks for
            // starter-pack "video" items for the bottom list.
            presenter.getDataNonStarterpack("video");
        }
    }

    private void initListener() {
        presentasiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // No bound service is read as no download running: start DownloadDataService with
                // the tapped item as the "data" extra, then bind to it.
                if (service == null) {
                    Intent intent = new Intent(context, DownloadDataService.class);
                    intent.putExtra("data", presentasiAdapter.getData(position));
                    context.startService(intent);
                    // Binding does not set service right away; it becomes non-null only when
                    // onServiceConnected fires.
                    initService();
                } else {
                    // While bound, the tap only shows the "Sedang Download" toast.
                    Toast.makeText(context, "Sedang Download", Toast.LENGTH_SHORT).show();
                }
            }
        });
        brosurAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Same rule as the pptx list: start and bind only when no service is bound.
                if (service == null) {
                    Intent intent = new Intent(context, DownloadDataService.class);
                    intent.putExtra("data", brosurAdapter.getData(position));
                    context.startService(intent);
                    initService();
                } else {
                    Toast.makeText(context, "Sedang Download", Toast.LENGTH_SHORT).show();
                }
            }
        });
        slideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Slider entries stream from the item's url_file string.
                VideoActivity.start(context, ConstCurriculum.STREAMING, slideAdapter.getData(position).getUrl_file());
            }
        });
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Video list entries pass the whole item to VideoActivity, unlike the slider,
                // which passes only its url_file.
                VideoActivity.start(context, ConstCurriculum.STREAMING, videoAdapter.getData(position));
            }
        });
    }

    private void initService() {
        Intent intent = new Intent(context, DownloadDataService.class);
        // Uses the same connection as onResume, so onServiceConnected fills the service field.
        context.bindService(intent, connection, Constant.FLAGS_SERVICE);
    }

    /**
     * Guarded by a shared preference instead of the bound service. If PREF_DOWNLOAD_STATUS_2 is
     * true, only the toast shows. Otherwise the flag is set before DownloadCurriculumService
     * starts with the item. onActivityCreated clears the flag again.
     */
    private void startDownload(DataItem data) {
        if (PrefManager.getBoolPref(context, PrefManager.PREF_DOWNLOAD_STATUS_2)) {
            Toast.makeText(context, "Sedang Download", Toast.LENGTH_SHORT).show();
        } else {
            PrefManager.saveBoolPref(context, PrefManager.PREF_DOWNLOAD_STATUS_2, true);
            Intent intent = new Intent(context, DownloadCurriculumService.class);
            intent.putExtra("data", data);
            context.startService(intent);
        }
    }

    public String changeFormat(Date data) {
        // Formats the time of day to milliseconds with no separators, in the default locale:
        // 14:05:09.123 becomes "140509123". The date is dropped, so the same time on two days
        // gives the same string.
        return new SimpleDateFormat("HHmmssSSS").format(data);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showData(List<DataItem> data) {
        // A null or empty list shows the fourth no-data label; any other goes to the slider.
        if (data != null && !data.isEmpty()) {
            // Hands the whole list to the slider adapter in one call.
            slideAdapter.setLists(data);
        } else {
            tvNodata4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isError(String message) {
        Log.e(TAG + ".error", message);
    }

    @Override
    public void hideProgress() {

    }

    /**
     * Runs on the Timer's background thread. It checks isAdded so it never calls getActivity on a
     * detached fragment. It then posts the page change to the UI thread, because views may only be
     * changed there.
     */
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Advances one page and wraps to the first after the last; with 3 slides
                        // the order is 0, 1, 2, 0. With no slides, getCount() - 1 is -1, so it
                        // goes to setCurrentItem(0).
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

    @Override
    public void onResume() {
        super.onResume();
        // Only attaches to an already running download service
        Intent intent = new Intent(context, DownloadDataService.class);
        context.bindService(intent, connection, Constant.FLAGS_SERVICE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared by hand because unbindService does not trigger onServiceDisconnected; the
        // binding made in onResume restores it through the callback.
        service = null;
        // Every onResume binds, so each onPause unbinds the same connection to keep the two
        // paired.
        context.unbindService(connection);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated makes a new timer for the next view.
        timer.cancel();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
        presenterBrosur.detachView();
        presenterPresentasi.detachView();
        presenterVideo.detachView();
    }
}
