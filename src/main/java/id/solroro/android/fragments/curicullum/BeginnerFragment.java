/*
 * Shows the beginner curriculum list. On start it fills the list either from a presenter fetch,
 * when the device is connected, or from records stored in the local database. Row clicks open a
 * CurriculumDialog for download or streaming once storage permission is granted. A DownloadEvent
 * from the event bus starts and binds DownloadCurriculumService, whose progress callbacks update
 * the matching row through onProgress. The service binding follows onResume and onPause, and the
 * bus registration follows the view's lifetime.
 */
package id.solroro.android.fragments.curicullum;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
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
import id.solroro.android.utility.ConnectionUtil;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.utility.Constant;
import id.solroro.android.utility.EndlessRecyclerOnScrollListener;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BeginnerFragment extends BaseFragment implements DataView<List<CurriculumItem>>, OnDownloadCallbackListener {
    public static final String TAG = BeginnerFragment.class.getSimpleName();

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_beginner)
    RecyclerView rvBeginner;
    @BindView(R.id.tv_nodata)
    KlixTextView tvNodata;
    CuricullumAdapter adapter;
    LinearLayoutManager llm;
    /**
     * page is the page last requested and last_page the bound checked in onLoadMore. isLoadmore
     * marks a footer shown for a page fetch. isLoading stays true only until the first
     * hideProgress.
     */
    int page = 1;
    int last_page = 0;
    private boolean isLoadmore = false;
    boolean isLoading = true;
    List<CurriculumEntity> dataLists;
    /**
     * Items shown so far, coming from presenter pages or from stored records converted in
     * showDataOffline.
     */
    List<CurriculumItem>data;


    private CurriculumPresenter presenter;
    private DownloadCurriculumService service;

    private int positionAdapter;
    /**
     * Stored record for the row last clicked for download. onDownload sends it to the service as
     * the "entity" extra, so the click must come before the DownloadEvent.
     */
    CurriculumEntity dataEntity;


    public static BeginnerFragment newInstance() {
        return new BeginnerFragment();
    }

    public static BeginnerFragment newInstance(List<CurriculumItem> data) {
        BeginnerFragment beginnerFragment = new BeginnerFragment();
        Bundle arguments = new Bundle();
        // The cast needs an ArrayList; passing another List implementation throws
        // ClassCastException.
        arguments.putParcelableArrayList(TAG, (ArrayList<? extends Parcelable>) data);
        beginnerFragment.setArguments(arguments);
        return beginnerFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers only run while
        // the view exists.
        Bus.register(this);
        adapter = new CuricullumAdapter(context,ConstCurriculum.BEGINNER_FRAGMENT);
        presenter = new CurriculumPresenter();
        llm = new LinearLayoutManager(context);
        rvBeginner.setLayoutManager(llm);
        rvBeginner.setAdapter(adapter);


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notify_001", "Download", NotificationManager.IMPORTANCE_DEFAULT
            );

        }
        dataLists = new ArrayList<>();
        data = new ArrayList<>();



    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only one source fills the list on start. With a connection the presenter fetches it;
        // without one, stored records are shown instead.
        if (ConnectionUtil.isConnected(context)){
            loadData();
        }else {
            showDataOffline();
        }
        initListener();
    }
    private void loadData() {
        presenter.attachView(this);
        // The fetch runs only while the presenter holds this view, so its results reach showData.
        if (presenter.isViewAttached()) {
            presenter.getBeginner();
        }
    }

    private void initListener() {

        adapter.setOnDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                positionAdapter = position;
                dataEntity = showDataWhere(adapter.getData(positionAdapter));
                CurriculumDialog dialog = CurriculumDialog.newInstance(dataEntity,adapter.getData(positionAdapter),ConstCurriculum.OFFLINE,ConstCurriculum.BEGINNER_FRAGMENT);
                // The dialog is shown only if storage permission is granted; a refusal discards it
                // without any message.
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
                // The streaming dialog receives the stored record and the item but no fragment
                // category.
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

        rvBeginner.addOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int totalItemCount) {
                // Requests the next page only while page is below last_page. For example, page 1
                // with last_page 2 shows the footer, moves page to 2 and calls loadData; after
                // that the check fails and scrolling fetches nothing more.
                if (page < last_page) {
                    // The footer change is posted rather than made inside the scroll callback,
                    // where RecyclerView does not allow adapter changes.
                    rvBeginner.post(new Runnable() {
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
     * Finds the stored record for one item under the beginner category, for the dialogs.
     */
    private CurriculumEntity showDataWhere(CurriculumItem model){
        return DatabaseConfig.getDataCurriculumWhere(EnagicDatabase.instance(context),model,ConstCurriculum.BEGINNER_FRAGMENT);
    }
    private void showDataOffline(){
        // Each stored beginner record is turned into its CurriculumItem and shown, so three stored
        // records give three rows.
        dataLists.clear();
        dataLists.addAll(DatabaseConfig.getDataCurriculum(EnagicDatabase.instance(context),ConstCurriculum.BEGINNER_FRAGMENT));
        for (CurriculumEntity entity :dataLists){
            data.add(entity.getCurriculumItem());
        }
        adapter.addAll(data);

    }

    private void initService() {
        Intent intent = new Intent(context, DownloadCurriculumService.class);
        // Binding completes later in onServiceConnected; until then service is null.
        context.bindService(intent, connection, Constant.FLAGS_SERVICE);

    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MyBinder to get the service, and this fragment becomes its
            // download callback, which drives onProgress.
            DownloadCurriculumService.MyBinder binder = (DownloadCurriculumService.MyBinder) service;
            BeginnerFragment.this.service = binder.getService();
            BeginnerFragment.this.service.setOnDownloadCallbackListener(BeginnerFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A null service lets the next DownloadEvent start and bind the service again.
            BeginnerFragment.this.service = null;

        }
    };



    @Override
    protected int setLayoutView() {
        return R.layout.fragment_beginner;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unregister(this);
        this.presenter.destroy();
        this.presenter.detachView();

    }

    @Override
    public void showData(List<CurriculumItem> data) {
        // Any non-null list, even an empty one, is appended to both lists; only null reveals the
        // no-data text.
        if (data != null){
            this.data.addAll(data);
            adapter.addAll(data);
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
        // Hides the initial spinner and, if a page fetch set it, the footer.
        unLoading();
        unLoadMore();

    }


    @Override
    public void isError(String errorMessage) {
        Log.e(TAG + ".error", errorMessage);

    }
    @Subscribe
    public void onDownload(DownloadEvent event){
        // Only beginner-category events are handled. Without a bound service, the download starts
        // with the event, URL, category and last clicked entity, and the service is then bound.
        // Otherwise a toast shows and the request is dropped.
        if (event.getFrom() == ConstCurriculum.BEGINNER_FRAGMENT){
            if (service == null){
                Intent intent = new Intent(context, DownloadCurriculumService.class);
                intent.putExtra("data",event);
                intent.putExtra("url",event.getUrl());
                intent.putExtra("category",ConstCurriculum.BEGINNER_FRAGMENT);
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
        // Redraws all rows once the service reports a true status for this category.
        if (event.isStatus()&& event.getCategory() == ConstCurriculum.BEGINNER_FRAGMENT){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(int downloadId, int downloadedPercents, boolean isCompleted) {
        // The service gives the lesson's id, its percentage and whether it is done; the row's
        // ring shows it.
        CurriculumItem item = adapter.getDataWithId(downloadId);
        if (item != null) {
            // Unknown ids are skipped. The row stays marked as downloading until isCompleted, so
            // 75 percent unfinished gives download true and progress 75.
            item.setDownload(!isCompleted);
            item.setProgress(downloadedPercents);
            // Redraws just the row at the item's position in the adapter's list.
            adapter.notifyItemChanged(adapter.getDatas().indexOf(item));
        }
    }

    @Override
    public void onCancelation() {

    }

    /**
     * Removes the footer only if a page fetch set isLoadmore, then resets the flag for the next
     * fetch.
     */
    public void unLoadMore() {
        if (isLoadmore) {
            rvBeginner.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setShowFooter(false);
                }
            });
            isLoadmore = false;
        }

    }
    private void unLoading() {
        // isLoading turns false on the first hide, so later calls to loading() never show the
        // spinner again.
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
        // Binding on every resume and unbinding on every pause limits progress callbacks to the
        // foreground.
        initService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // service is nulled before unbinding, so onDownload treats the service as absent until the
        // next connection.
        service = null;
        context.unbindService(connection);


    }
}
