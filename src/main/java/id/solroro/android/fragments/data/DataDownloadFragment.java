/*
 * Lists downloadable items fetched through DataPresenter, downloads a chosen item's file with the
 * system DownloadManager into a public EnagicDownload folder, and records finished files in the
 * local database. onViewCreated builds the adapter and presenter and reads the stored entries.
 * onActivityCreated starts the fetch, sets the item listeners and registers a completion receiver,
 * which onDestroyView unregisters. startDownload stores downloadId, path and data in fields shared
 * with that receiver and with a polling thread that copies progress into a ProgressDialog. On
 * success, the receiver saves the item with its path and reloads the stored list, whose size
 * numbers the next file.
 */
package id.solroro.android.fragments.data;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import id.solroro.android.R;
import id.solroro.android.activitys.DataDetailActivity;
import id.solroro.android.adapters.data.DataDownloadAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.DataEntity;
import id.solroro.android.listeners.OnDownloadClickListener;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.DataItem;
import id.solroro.android.presenter.DataPresenter;
import id.solroro.android.view.DataView;

import java.util.ArrayList;
import java.util.List;

public class DataDownloadFragment extends BaseFragment implements DataView<List<DataItem>> {
    /**
     * Tag for the log lines written by isError.
     */
    private static final String TAG = "DataDownloadFragment";

    @BindView(R.id.rv_data_download)
    RecyclerView rvDataDownload;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Polling thread of the latest download; each startDownload replaces it and the cancel button
     * interrupts it.
     */
    Thread thread;
    MaterialDialog dialog;
    /**
     * Absolute path of the latest enqueued file; addToDatabase stores it when the receiver reports
     * success.
     */
    String path;
    /**
     * Item of the latest download, saved together with path.
     */
    DataItem data;
    /**
     * Loop flag for the polling thread; cleared by the cancel button, once the status is
     * successful or failed, or when the view goes.
     */
    volatile boolean downloading;
    /**
     * Only its size is read, in startDownload, to pick the next file number.
     */
    List<DataEntity> dataLists;

    DataDownloadAdapter adapter;
    DataPresenter presenter;
    BroadcastReceiver mybroadcast;
    /**
     * Only the latest enqueued download is tracked: the receiver ignores completions with any
     * other id, and the polling thread queries only this one.
     */
    private long downloadId;
    /**
     * One dialog, created in onViewCreated, is reused for every download.
     */
    private ProgressDialog progressBarDialog;

    public static DataDownloadFragment newInstance() {
        return new DataDownloadFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_data_download;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DataDownloadAdapter(context);
        presenter = new DataPresenter();
        rvDataDownload.setAdapter(adapter);
        rvDataDownload.setLayoutManager(new LinearLayoutManager(context));
        // Filled with the stored entries, so file numbering goes on after them.
        dataLists = new ArrayList<>();
        showDataOffline();
        progressBarDialog = new ProgressDialog(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        initListener();
        // Runs on the main thread for every download-complete broadcast it receives, so the id
        // check below narrows it to this fragment's download.
        mybroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast reports completion without saying whether it succeeded, so the
                // status is looked up separately; -1 stands in when the broadcast carries no id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    if (getDownloadStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                        progressBarDialog.dismiss();
                        // The entry is saved before the list reload, so the next download's number
                        // counts this file.
                        addToDatabase();
                        showDataOffline();
                    } else {
                        Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                        progressBarDialog.dismiss();
                    }
                }
            }
        };
        //register receiver for when the download is complete
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(mybroadcast, filter);
    }


    /**
     * The view is attached before the request so that results can reach showData, showProgress,
     * hideProgress and isError.
     */
    private void loadData() {
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            presenter.getDataStarterpack();
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped item by its data id.
                DataDetailActivity.start(context, adapter.getData(position).getData_id());
            }
        });
        adapter.setOnDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                startDownload(adapter.getData(position));
            }
        });
    }

    private DataEntity showDataWhere(DataItem dataItem) {
        EnagicDatabase database = EnagicDatabase.instance(context);
        return DatabaseConfig.getDataStorageWhere(database, dataItem);
    }

    /**
     * Pairs the data and path fields set by startDownload, so it is only meaningful for the
     * download those fields describe.
     */
    private void addToDatabase() {
        EnagicDatabase database = EnagicDatabase.instance(context);
        DataEntity entity = new DataEntity();
        entity.setItem(data);
        entity.setPath(path);
        DatabaseConfig.addDataStorage(database, entity);
    }

    /**
     * Replaces the list's contents in place rather than the list itself.
     */
    private void showDataOffline() {
        EnagicDatabase database = EnagicDatabase.instance(context);
        dataLists.clear();
        dataLists.addAll(DatabaseConfig.getDataStorage(database));
    }

    @OnClick(R.id.civ_close)
    void onClose() {
        // Leaves the screen through the activity's own back handling.
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onActivityCreated, which runs again when the view comes back.
        context.unregisterReceiver(mybroadcast);
        // The dialog goes with the screen, so its progress is no longer polled.
        downloading = false;
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
    }

    @Override
    public void showData(List<DataItem> data) {
        // Adds to what the adapter already holds, so a repeated call appends the items again.
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void isError(String error) {
        // Errors are only logged; nothing is shown on screen.
        Log.e(TAG + ".error", error);
    }


    private void startDownload(DataItem data) {
        this.data = data;
        String url = data.getUrl_file();
        // The extension is the URL's last four characters: "a/b.pdf" gives ".pdf" and "a/b.pptx"
        // gives "pptx". A URL shorter than four characters makes substring throw.
        String ext = url.substring(url.length() - 4);
        // "pptx" has no dot in its last four characters.
        ext = ext.equalsIgnoreCase("pptx") ? "." + ext : ext;
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // With two stored entries, count is 3 and the file becomes "enagicfiles-3.pdf".
        int count = dataLists.size() + 1;
        String file = "enagic" + "files";
        // The destination is relative to the public external storage root, and the path built
        // below names the same file by hand, so both must use the same folder and name.
        request.setDestinationInExternalPublicDir("EnagicDownload", file + "-" + count + ext);
        progressBarDialog.setTitle("Download");
        path = Environment.getExternalStorageDirectory().getPath() + "/EnagicDownload/" + file + "-" + count + ext;
        // With the system notification hidden, progress appears only in the dialog.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);

        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancel stops the polling loop and removes the download; with no row left, the thread's
        // next query also leaves the loop.
        progressBarDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downloading = false;
                downloadManager.remove(downloadId);
                thread.interrupt();
            }
        });
        progressBarDialog.setProgress(0);
        // Back cannot dismiss the dialog; only the cancel button or the download's end, successful
        // or failed, closes it.
        progressBarDialog.setCancelable(false);
        // The thread field is assigned inside setThreadHandler, which must therefore run before
        // thread.start(); it also shows the dialog.
        setThreadHandler(progressBarDialog);
        thread.start();
    }

    // Polls the download manager and mirrors the progress in the dialog
    private void setThreadHandler(ProgressDialog progressBarDialog) {
        // Taken on the UI thread: getActivity() is null once the fragment is detached.
        final Activity activity = getActivity();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is raised by the polling thread itself once it starts running.
                downloading = true;
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Each pass runs one query, with no pause between passes.
                while (downloading) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    // No row once cancel has removed the download.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Clearing the flag still lets this pass post its last value, for example 100
                    // on success, before the loop ends.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                    }
                    // The 100L makes the multiplication long so it cannot overflow int, e.g.
                    // 5,000,000 of 20,000,000 bytes gives 25. The total reads -1 until the size is
                    // known; progress stays 0 until then.
                    final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;
                    // The dialog may only be changed on the UI thread, so each value is posted
                    // through the activity captured earlier.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBarDialog.setProgress(dl_progress);
                        }
                    });
                    cursor.close();
                }
            }
        });
        progressBarDialog.show();
    }

    /**
     * Returns the current status of downloadId, or 1000 when no row matches (for example after
     * cancel removed it). The value 1000 is not STATUS_SUCCESSFUL, so the receiver reports it as
     * failed.
     */
    private int getDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        // The cursor is closed on both branches before returning.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            c.close();
            return status;
        } else {
            c.close();
            return 1000;
        }
    }
}
