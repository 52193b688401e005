/*
 * Shows the advanced curriculum list. A presenter fetches CurriculumItem pages into a
 * RecyclerView, and the local database supplies the stored record for each lesson. Row clicks open
 * a CurriculumDialog for download or streaming once storage permission is granted. A download
 * request comes back over the event bus as a DownloadEvent, which starts and binds
 * DownloadCurriculumService; the bound service then reports progress through onProgress to update
 * the matching row. The service is bound in onResume and unbound in onPause, and the bus
 * registration lasts from onViewCreated to onDestroyView.
 */
package id.solroro.android.fragments.curicullum;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import id.solroro.android.R;
import id.solroro.android.adapters.curicullum.CuricullumAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.dialog.CurriculumDialog;
import id.solroro.android.event.DownloadEvent;
import id.solroro.android.event.DownloadServiceEvent;
import id.solroro.android.listeners.OnDownloadCallbackListener;
import id.solroro.android.listeners.OnDownloadClickListener;
import id.solroro.android.listeners.OnPermissionListener;
import id.solroro.android.listeners.OnStreamingListener;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.presenter.CurriculumPresenter;
import id.solroro.android.service.DownloadCurriculumService;
import id.solroro.android.service.bus.Bus;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.utility.Constant;
import id.solroro.android.utility.EndlessRecyclerOnScrollListener;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AdvancedFragment extends BaseFragment implements DataView<List<CurriculumItem>>,OnDownloadCallbackListener {
    public static final String TAG = AdvancedFragment.class.getSimpleName();

    @BindView(R.id.rv_advanced)
    RecyclerView rvAdvanced;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_nodata)
    KlixTextView tvNodata;

    LinearLayoutManager llm;
    CuricullumAdapter adapter;

    private CurriculumPresenter presenter;
    private DownloadCurriculumService service;
    /**
     * Row index of the last download or streaming click. Both click handlers overwrite it before
     * reading the row back from the adapter.
     */
    private int positionAdapter;
    /**
     * Stored record for the row last clicked for download. onDownload later passes it to the
     * service as the "entity" extra, so the download click must come before the matching
     * DownloadEvent.
     */
    CurriculumEntity dataEntity;
    List<CurriculumEntity> dataLists;
    /**
     * Every item the presenter has delivered through showData, in arrival order, mirrored into the
     * adapter.
     */
    List<CurriculumItem>data;



    /**
     * page is the page last requested and last_page the bound checked in onLoadMore. isLoadmore
     * marks a footer shown for a page fetch. isLoading stays true only until the first
     * hideProgress.
     */
    int page = 1;
    int last_page = 0;
    private boolean isLoadmore = false;
    boolean isLoading = true;

    public static AdvancedFragment newInstance() {
        return new AdvancedFragment();
    }

    public static AdvancedFragment newInstance(List<CurriculumItem> data) {
        Bundle args = new Bundle();
        // The cast needs an ArrayList; any other List implementation throws ClassCastException
        // here.
        args.putParcelableArrayList(TAG, (ArrayList<? extends Parcelable>) data);
        AdvancedFragment fragment = new AdvancedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
       // while the view exists.
       Bus.register(this);
        dataLists = new ArrayList<>();
        data = new ArrayList<>();
        llm = new LinearLayoutManager(context);
        adapter = new CuricullumAdapter(context,ConstCurriculum.ADVANCED_FRAGMENT);
        presenter = new CurriculumPresenter();
        rvAdvanced.setLayoutManager(llm);
        rvAdvanced.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the remote fetch first, then wires the listeners, reloads stored records and adds
        // whatever data already holds to the adapter.
        loadData();
        initListener();
        showDataOffline();
        setupAdapter(data);
    }

    private void loadData() {
        presenter.attachView(this);
        // The fetch runs only while the presenter holds this view, so showData and the progress
        // callbacks have a target.
        if (presenter.isViewAttached()) {
            presenter.getAdvance();
        }
    }

    /**
     * Adds the given items to the adapter, then reloads the stored records and registers the
     * listeners again.
     */
    private void setupAdapter(List<CurriculumItem> data) {
        adapter.addAll(data);
        showDataOffline();
        initListener();

    }

    private void initListener() {
        adapter.setOnDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                positionAdapter = position;
                dataEntity = showDataWhere(adapter.getData(positionAdapter));
                CurriculumDialog dialog = CurriculumDialog.newInstance(dataEntity,adapter.getData(positionAdapter),ConstCurriculum.OFFLINE,ConstCurriculum.ADVANCED_FRAGMENT);
                // The dialog is built before the permission request and shown only if storage
                // permission is granted; a refusal drops it without any message.
                getBaseActivity().storagePermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean isGranted) {
                        if (isGranted){
                            dialog.show(getChildFragmentManager(), "dialog");
                        }
                    }
                });
            }
        });

        adapter.setOnStreamingListener(new OnStreamingListener() {
            @Override
            public void onStreamingClick(int position) {
                positionAdapter = position;
                // The streaming dialog gets the stored record but no fragment category, unlike the
                // download dialog.
                CurriculumDialog dialog = CurriculumDialog.newInstance(showDataWhere(adapter.getData(positionAdapter)),adapter.getData(positionAdapter),ConstCurriculum.STREAMING);
                getBaseActivity().storagePermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean isGranted) {
                        if (isGranted){
                            dialog.show(getChildFragmentManager(), "dialogStreaming");
                        }
                    }
                });
            }
        });

        rvAdvanced.addOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int totalItemCount) {
                // Fetches another page only while page is below last_page. With page 2 and
                // last_page 3, the footer appears, page becomes 3 and loadData runs; the next
                // scroll to the end finds 3 < 3 false and does nothing.
                if (page < last_page) {
                    // The footer change is posted to the RecyclerView's queue rather than made
                    // inside the scroll callback, where RecyclerView does not allow adapter
                    // changes.
                    rvAdvanced.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setShowFooter(true);
                        }
                    });
                    isLoadmore = true;
                    page++;
                    loadData();
                }
            }
        });
    }

    /**
     * Looks up the stored record for one item under the advanced category; the download and
     * streaming dialogs receive this record.
     */
    private CurriculumEntity showDataWhere(CurriculumItem model){
        return DatabaseConfig.getDataCurriculumWhere(EnagicDatabase.instance(context),model,ConstCurriculum.ADVANCED_FRAGMENT);
    }
    /**
     * Replaces dataLists with every stored advanced record. Clearing first keeps repeated calls
     * from adding duplicates.
     */
    private void showDataOffline(){
        dataLists.clear();
        dataLists.addAll(DatabaseConfig.getDataCurriculum(EnagicDatabase.instance(context),ConstCurriculum.ADVANCED_FRAGMENT));

    }

    private void initService() {
        Intent intent = new Intent(context, DownloadCurriculumService.class);
        // Binding is asynchronous, so service stays null until onServiceConnected runs.
        context.bindService(intent,connection, Constant.FLAGS_SERVICE);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts to MyBinder to reach the service object and registers this fragment as its
            // progress listener; that registration is what makes onProgress get called.
            DownloadCurriculumService.MyBinder binder = (DownloadCurriculumService.MyBinder) service;
            AdvancedFragment.this.service = binder.getService();
            AdvancedFragment.this.service.setOnDownloadCallbackListener(AdvancedFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference lets the next DownloadEvent start and bind the service again.
            AdvancedFragment.this.service = null;

        }
    };


    @Override
    protected int setLayoutView() {
        return R.layout.fragment_advanced;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unregister(this);
         presenter.destroy();
         presenter.detachView();
    }

    @Override
    public void showData(List<CurriculumItem> curriculumResponse) {
        // A non-null list, even an empty one, is appended to data and the adapter; only null shows
        // the no-data text.
        if (curriculumResponse != null){
            data.addAll(curriculumResponse);
            adapter.addAll(curriculumResponse);
            adapter.notifyDataSetChanged();

        }else {
            tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        loading();
    }

    @Override
    public void hideProgress() {
        // Hides the first-load spinner and, if a page fetch set it, the footer.
        unLoading();
        unLoadMore();

    }


    @Override
    public void isError(String errorMessage) {
        Log.e(TAG + ".error", errorMessage);

    }
    @Subscribe
    public void onDownload(DownloadEvent event){
        // Only events tagged with the advanced category are handled. With no bound service, the
        // download starts with the event, its URL, the category and the last clicked entity, and
        // the service is then bound. With a bound service, a toast shows and the request is
        // dropped.
        if (event.getFrom() == ConstCurriculum.ADVANCED_FRAGMENT){
            if (service == null){
                Intent intent = new Intent(context, DownloadCurriculumService.class);
                intent.putExtra("data",event);
                intent.putExtra("url",event.getUrl());
                intent.putExtra("category",ConstCurriculum.ADVANCED_FRAGMENT);
                intent.putExtra("entity", dataEntity);
                context.startService(intent);
                initService();
            }else {
                Toast.makeText(context, "Sedang Download", Toast.LENGTH_SHORT).show();
            }
        }

    }
    @Subscribe
    public void onServiceEvent(DownloadServiceEvent event){
        // Redraws every row once the service reports a true status for this category.
        if (event.isStatus() && event.getCategory() == ConstCurriculum.ADVANCED_FRAGMENT){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(int downloadId, int downloadedPercents, boolean isCompleted) {
        // The service gives the lesson's id, its percentage and whether it is done; the row's
        // ring shows it.
        CurriculumItem item = adapter.getDataWithId(downloadId);
        if (item != null) {
            // An id the adapter does not hold is ignored. The row counts as downloading until
            // isCompleted is true, so 40 percent unfinished gives download true and progress 40.
            item.setDownload(!isCompleted);
            item.setProgress(downloadedPercents);
            // Only the row at the item's index in the adapter's list is redrawn.
            adapter.notifyItemChanged(adapter.getDatas().indexOf(item));
        }
    }

    @Override
    public void onCancelation() {

    }

    /**
     * Hides the footer only when a page fetch set isLoadmore, then clears the flag so the next
     * onLoadMore can set it again.
     */
    public void unLoadMore() {
        if (isLoadmore) {
            rvAdvanced.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setShowFooter(false);
                }
            });
            isLoadmore = false;
        }

    }
    private void unLoading() {
        // After the first hide, isLoading stays false, so loading() never shows the spinner again
        // for later pages.
        if (isLoading) {
            isLoading = false;
            pbLoading.setVisibility(View.GONE);
        }

    }
    private void loading() {
        if (isLoading) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound on every resume and unbound on every pause, so progress callbacks only arrive
        // while the fragment is in the foreground.
        initService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference is cleared before unbinding, so onDownload treats the service as absent
        // until the next connection.
        service = null;
        context.unbindService(connection);
    }
}
