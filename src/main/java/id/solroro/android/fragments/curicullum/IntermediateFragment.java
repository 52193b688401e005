/*
 * Lists the intermediate curriculum lessons and lets each row be streamed or downloaded through a
 * dialog that opens once storage permission is granted. The lessons come from a presenter that
 * calls back into the DataView methods. onViewCreated builds the lists, adapter and presenter, and
 * onActivityCreated then wires the listeners and starts the first load, so that order must hold. A
 * DownloadEvent on the event bus starts the download service with the entity picked in the last
 * download click. The fragment binds to that service so its progress callbacks can update the
 * matching row. Bus registration lasts from onViewCreated to onDestroyView, and the binding from
 * onResume to onPause.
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

public class IntermediateFragment extends BaseFragment implements DataView<List<CurriculumItem>>,
        OnDownloadCallbackListener {
    /**
     * Used as the arguments key and as the prefix of the error log tag.
     */
    public static final String TAG = IntermediateFragment.class.getSimpleName();
    @BindView(R.id.rv_intermidiate)
    RecyclerView rvIntermidiate;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_nodata)
    KlixTextView tvNodata;
    CuricullumAdapter adapter;
    /**
     * Stored entry for the row of the last download click; onDownload later sends it to the
     * service as the "entity" extra.
     */
    CurriculumEntity dataEntity;
    LinearLayoutManager llm;
    /**
     * Stored intermediate entries, refilled from the database by showDataOffline.
     */
    List<CurriculumEntity> dataLists;
    /**
     * Every item received so far: each page is appended, never replaced.
     */
    List<CurriculumItem> data;
    /**
     * Row of the last download or streaming click.
     */
    private int positionAdapter = 0;
    private CurriculumPresenter presenter;
    private DownloadCurriculumService service;
    /**
     * Paging counters: onLoadMore only goes on while page is below last_page, and each step adds
     * one to page.
     */
    int page = 1, last_page = 0;
    /**
     * True while a scroll-triggered load shows the list footer; unLoadMore hides the footer and
     * resets it.
     */
    private boolean isLoadmore = false;
    /**
     * True only until the first hideProgress, so the full-screen progress bar shows for the first
     * load alone and later loads rely on the footer.
     */
    boolean isLoading = true;

    public static IntermediateFragment newInstance() {
        return new IntermediateFragment();

    }

    /**
     * The list goes into the arguments under TAG and must be an ArrayList of Parcelable items, or
     * the cast throws.
     */
    public static IntermediateFragment newInstance(List<CurriculumItem> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(TAG, (ArrayList<? extends Parcelable>) data);
        IntermediateFragment fragment = new IntermediateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_intermediate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods receive
        // events only while the view exists.
        Bus.register(this);
        dataLists = new ArrayList<>();
        data = new ArrayList<>();
        presenter = new CurriculumPresenter();
        llm = new LinearLayoutManager(context);
        adapter = new CuricullumAdapter(context, ConstCurriculum.INTERMEDIATE_FRAGMENT);
        rvIntermidiate.setLayoutManager(llm);
        rvIntermidiate.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listeners use the adapter and layout manager built in onViewCreated, which has
        // already run.
        initListener();
        loadData();
        showDataOffline();
    }

    /**
     * Attaches this fragment before the request so results come back through showProgress,
     * showData, hideProgress and isError; used for the first load and for each scroll-triggered
     * load.
     */
    private void loadData() {
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            presenter.getIntermediate();
        }
    }

    private void initListener() {
        // Keeps the row's stored entity in dataEntity for the later DownloadEvent, and shows the
        // offline dialog only when permission is granted; a refusal shows nothing.
        adapter.setOnDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public void onDownloadClick(final int position) {
                positionAdapter = position;
                dataEntity = showDataWhere(adapter.getData(position));
                final CurriculumDialog dialog = CurriculumDialog.newInstance(dataEntity, adapter.getData(positionAdapter), ConstCurriculum.OFFLINE, ConstCurriculum.INTERMEDIATE_FRAGMENT);
                getBaseActivity().storagePermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean result) {
                        if (result) {
                            dialog.show(getChildFragmentManager(), "dialog");
                        }
                    }
                });
            }
        });
        // Same flow in streaming mode, except that dataEntity is left unchanged.
        adapter.setOnStreamingListener(new OnStreamingListener() {
            @Override
            public void onStreamingClick(int pos) {
                positionAdapter = pos;
                final CurriculumDialog dialog = CurriculumDialog.newInstance(showDataWhere(adapter.getData(pos)),
                        adapter.getData(positionAdapter), ConstCurriculum.STREAMING);
                getBaseActivity().storagePermission(new OnPermissionListener() {
                    @Override
                    public void onResultPermission(boolean result) {
                        if (result) {
                            dialog.show(getChildFragmentManager(), "dialogStreaming");
                        }
                    }
                });
            }
        });
        // onLoadMore is called by this scroll listener, built on the same layout manager as the
        // list.
        rvIntermidiate.addOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int totalItemCount) {
                //loads more items
                if (page < last_page) {
                    // Posted rather than called directly, since RecyclerView rejects adapter
                    // changes made inside a scroll callback.
                    rvIntermidiate.post(new Runnable() {
                        public void run() {
                            adapter.setShowFooter(true);
                        }
                    });
                    isLoadmore = true;
                    // page is raised before loadData, and the footer stays until hideProgress
                    // calls unLoadMore.
                    page++;
                    loadData();
                }
            }
        });
    }

    /**
     * Looks up the stored entry for one item within the intermediate category; the dialogs receive
     * it along with the item.
     */
    private CurriculumEntity showDataWhere(CurriculumItem item) {
        return DatabaseConfig.getDataCurriculumWhere(EnagicDatabase.instance(context), item, ConstCurriculum.INTERMEDIATE_FRAGMENT);
    }

    private void showDataOffline() {
        dataLists.clear();
        dataLists.addAll(DatabaseConfig.getDataCurriculum(EnagicDatabase.instance(context), ConstCurriculum.INTERMEDIATE_FRAGMENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unregister(this);
        // The presenter is destroyed first and then detached, so no result reaches the released
        // views.
        presenter.destroy();
        presenter.detachView();
    }

    @Override
    public void showData(List<CurriculumItem> item) {
        // A non-null result is appended to both the local list and the adapter; null shows the
        // no-data text and leaves the rows as they are.
        if (item != null) {
            data.addAll(item);
            adapter.addAll(item);
            adapter.notifyDataSetChanged();
        } else {
            tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        loading();
    }

    @Override
    public void hideProgress() {
        // Ends both indicators: the first load's progress bar and any load-more footer.
        unLoading();
        unLoadMore();
    }

    @Override
    public void isError(String e) {
        Log.e(TAG + ".error", e);
    }

    @Subscribe
    public void onDownload(DownloadEvent event) {
        // Only events whose origin is this fragment's category are handled.
        if (event.getFrom() == ConstCurriculum.INTERMEDIATE_FRAGMENT) {
            // A connected service means a download is already under way, so the toast is shown
            // instead of starting another.
            if (service == null) {
                Intent intentService = new Intent(context, DownloadCurriculumService.class);
                intentService.putExtra("data", event);
                intentService.putExtra("url", event.getUrl());
                intentService.putExtra("category", ConstCurriculum.INTERMEDIATE_FRAGMENT);
                intentService.putExtra("entity", dataEntity);
                // startService keeps the download running, and the bind that follows supplies the
                // connection that delivers onProgress.
                context.startService(intentService);
                initService();
            } else {
                Toast.makeText(context, "Sedang Download", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void onServiceEvent(DownloadServiceEvent event) {
        // Only successful events for this category redraw the list, so finished downloads show
        // their new state.
        if (event.isStatus()) {
            if (event.getCategory() == ConstCurriculum.INTERMEDIATE_FRAGMENT) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    public void unLoadMore() {
        if (isLoadmore) {
            // Posted for the same reason as the footer shown in onLoadMore.
            rvIntermidiate.post(new Runnable() {
                public void run() {
                    adapter.setShowFooter(false);
                }
            });
            isLoadmore = false;
        }
    }

    private void unLoading() {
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

    /**
     * Keeps the bound service while connected and registers this fragment for its progress
     * callbacks; a disconnect clears the reference so onDownload can start the service again.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadCurriculumService.MyBinder binder = (DownloadCurriculumService.MyBinder) service;
            IntermediateFragment.this.service = binder.getService();
            IntermediateFragment.this.service.setOnDownloadCallbackListener(IntermediateFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            IntermediateFragment.this.service = null;
        }
    };

    private void initService() {
        Intent intentService = new Intent(context, DownloadCurriculumService.class);
        context.bindService(intentService, connection, Constant.FLAGS_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        initService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before unbinding, so onDownload no longer sees a connected service; onResume
        // binds again.
        service = null;
        context.unbindService(connection);
    }

    @Override
    public void onCancelation() {

    }

    @Override
    public void onProgress(int downloadId, int downloadedPercents, boolean isCompleted) {
        // The service gives the lesson's id, its percentage and whether it is done; the row's
        // ring shows it.
        CurriculumItem item = adapter.getDataWithId(downloadId);
        if (item != null) {
            // A finished download clears the row's downloading flag. An id that is not in the list
            // returns null and is ignored, and notifyItemChanged redraws only the row found by its
            // index.
            item.setDownload(!isCompleted);
            item.setProgress(downloadedPercents);
            adapter.notifyItemChanged(adapter.getDatas().indexOf(item));
        }
    }
}
