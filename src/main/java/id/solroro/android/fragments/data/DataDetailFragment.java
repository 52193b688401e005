/*
 * Shows one data item fetched by id through a presenter, with its title, description and
 * thumbnail, and offers streaming or a download depending on the item's priority. A download is
 * enqueued with the system DownloadManager. A background thread polls its progress into a
 * horizontal progress dialog. A receiver for the download-complete broadcast then stores the saved
 * file path in the local database and swaps the download button for the views button. downloadId,
 * path and the volatile downloading flag are shared by the click handlers, the polling thread and
 * the receiver. Every click handler reads data, which showData sets once the presenter answers.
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
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.database.DatabaseConfig;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.DataEntity;
import id.solroro.android.listeners.OnPermissionListener;
import id.solroro.android.models.DataItem;
import id.solroro.android.presenter.DataPresenter;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.view.DataView;

import java.util.ArrayList;
import java.util.List;

public class DataDetailFragment extends BaseFragment implements DataView<DataItem> {

    private static final String TAG = DataDetailFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn_download)
    RelativeLayout rlBtnDownload;
    @BindView(R.id.btn_views)
    RelativeLayout rlBtnViews;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;
    MaterialDialog dialog;
    DataPresenter presenter;
    DataItem data;
    List<DataEntity> dataLists;
    BroadcastReceiver mybroadcast;
    /**
     * Id returned by enqueue; the receiver and the polling thread both filter on it, and it is 0
     * before any download.
     */
    private long downloadId;
    /**
     * Full path of the file being downloaded; it is stored with the item once the download
     * succeeds.
     */
    String path;
    private ProgressDialog progressBarDialog;
    Thread thread;
    /**
     * Written by the UI thread (cancel, onDestroyView) and read by the polling thread, hence
     * volatile so the loop sees the change.
     */
    volatile boolean downloading;

    public static DataDetailFragment newInstance() {
        return new DataDetailFragment();
    }

    public static DataDetailFragment newInstance(DataItem dataItem) {
        Bundle args = new Bundle();
        // onActivityCreated loads the item by the id it reads under TAG.
        args.putInt(TAG, dataItem.getData_id());
        DataDetailFragment fragment = new DataDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DataDetailFragment newInstance(int dataId) {
        Bundle args = new Bundle();
        args.putInt(TAG, dataId);
        DataDetailFragment fragment = new DataDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_data_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DataPresenter();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        dataLists = new ArrayList<>();
        progressBarDialog = new ProgressDialog(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the request is made for id 0.
        int dataId = 0;
        if (getArguments() != null) {
            dataId = getArguments().getInt(TAG, 0);
        }
        loadData(dataId);
        mybroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //check if the broadcast message is for our Enqueued download
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Every download-complete broadcast reaches here; only the one for this fragment's
                // download is handled. Any status other than successful, including the 1000
                // returned when the row is gone, counts as failure.
                if (referenceId == downloadId) {
                    if (getDownloadStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                        progressBarDialog.dismiss();
                        // Stores the item with its path, refreshes the stored list, and then swaps
                        // the buttons.
                        addToDatabase();
                        showDataOffline();
                        checkingButton();
                    } else {
                        Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                        progressBarDialog.dismiss();
                    }
                }
            }
        };
        // register the broadcast receiver to receive the Notification
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered here and unregistered in onDestroyView.
        context.registerReceiver(mybroadcast, filter);
    }

    private void loadData(int dataId) {
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            presenter.getDetailData(dataId);
        }
    }

    /**
     * Needs data to be set; the stored list is refreshed first because startDownload numbers its
     * file from that list's size.
     */
    private void initData() {
        showDataOffline();
        tvTitle.setText(data.getTitle());
        tvDesc.setText(data.getDescription());
        // A missing thumbnail falls back to a bundled drawable.
        if (data.getThumbnail() != null) {
            Picasso.with(context).load(data.getThumbnail()).into(ivPhoto);
        } else {
            Picasso.with(context).load(R.drawable.bg_testimoni).into(ivPhoto);
        }
        lyMain.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides download and shows views when a stored entry exists; nothing here reverses it.
     */
    private void checkingButton() {
        DataEntity entity = showDataWhere(this.data);
        if (entity != null) {
            rlBtnDownload.setVisibility(View.GONE);
            rlBtnViews.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_download)
    void onDownload() {
        startDownload();
    }

    private void startDownload() {
        String url = data.getUrl_file();
        // The URL must have at least four characters, or substring throws. For example,
        // ".../clip.mp4" gives ".mp4" and ".../deck.pptx" gives "pptx".
        String ext = url.substring(url.length() - 4);
        // "pptx" has no dot in its last four characters.
        ext = ext.equalsIgnoreCase("pptx") ? "." + ext : ext;
        Uri uri = Uri.parse(url);
        final DownloadManager.Request request = new DownloadManager.Request(uri);
        // One past the stored count: with two stored entries, the file is enagicfiles-3 plus the
        // extension.
        int position = dataLists.size() + 1;
        String filePrefix = "enagic" + "files";
        request.setDestinationInExternalPublicDir("EnagicDownload", filePrefix + "-" + position + ext);
        progressBarDialog.setTitle("Download");
        // Mirrors the public-directory destination set above, so the stored path points at the
        // saved file.
        path = Environment.getExternalStorageDirectory().getPath() + "/EnagicDownload/" + filePrefix + "-" + position + ext;
        // With the system notification hidden, the progress dialog is the only progress display.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancel stops the poll, removes the download and interrupts the thread; as an alert
        // dialog button, it also closes the dialog.
        progressBarDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloading = false;
                downloadManager.remove(DataDetailFragment.this.downloadId);
                thread.interrupt();
            }
        });
        progressBarDialog.setProgress(0);
        // The back key cannot close the dialog; only cancel or the completion broadcast does.
        progressBarDialog.setCancelable(false);
        // Builds the thread and shows the dialog; the thread must exist before it is started here
        // and before cancel can interrupt it.
        setThreadHandler(progressBarDialog);
        thread.start();
    }

    private void setThreadHandler(final ProgressDialog progressBarDialog) {
        // Taken on the UI thread: getActivity() is null once the fragment is detached.
        final Activity activity = getActivity();
        //logic to get the download progress
        thread = new Thread(new Runnable() {

            public void run() {
                downloading = true;
                final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Polls without pausing until the status is successful or failed, the download is
                // gone, or cancel or the view's end clears the flag.
                while (downloading) {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(q);
                    // No row once cancel has removed the download.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Ends the loop after this pass, so the final progress is still posted.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                    }
                    // 100L keeps the product in long. 30,000,000 bytes × 100 is 3,000,000,000,
                    // which exceeds the int maximum. The total reads -1 until the size is known;
                    // progress stays 0 until then.
                    final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;
                    //update the progressbar //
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
     * Returns the download's current status, or 1000 when the manager has no row for downloadId.
     */
    private int getDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            cursor.close();
            return status;
        }
        cursor.close();
        return 1000; // Unknown Download ID
    }

    /**
     * Returns the stored entry for the item; checkingButton and onViews treat null as not
     * downloaded.
     */
    private DataEntity showDataWhere(DataItem item) {
        return DatabaseConfig.getDataStorageWhere(EnagicDatabase.instance(context), item);
    }

    private void addToDatabase() {
        DataEntity entity = new DataEntity();
        entity.setItem(this.data);
        entity.setPath(path);
        DatabaseConfig.addDataStorage(EnagicDatabase.instance(context), entity);
    }

    private void showDataOffline() {
        dataLists.clear();
        dataLists.addAll(DatabaseConfig.getDataStorage(EnagicDatabase.instance(context)));
    }

    /**
     * Opens the player on the stored file only for a stored item of data type 1 or 4, and only
     * after audio permission is granted.
     */
    @OnClick(R.id.btn_views)
    void onViews() {
        final DataEntity entity = showDataWhere(this.data);
        if (entity != null && (entity.getItem().getData_type() == 1 || entity.getItem().getData_type() == 4)) {
            getBaseActivity().audioPermission(new OnPermissionListener() {
                @Override
                public void onResultPermission(boolean result) {
                    if (result) {
                        VideoActivity.start(context, ConstCurriculum.OFFLINE, entity.getPath());
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_play)
    void onPlay() {
        // Only "non starter pack" items stream, and showData hides their download button.
        if (data.getPriority().equalsIgnoreCase("non starter pack")) {
            getBaseActivity().audioPermission(new OnPermissionListener() {
                @Override
                public void onResultPermission(boolean result) {
                    if (result) {
                        VideoActivity.start(context, ConstCurriculum.STREAMING, data.getUrl_file());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(mybroadcast);
        // The dialog goes with the screen, so its progress is no longer polled.
        downloading = false;
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
    }

    @Override
    public void showData(DataItem data) {
        this.data = data;
        initData();
        // Case-insensitive checks: "non starter pack" hides download, "starter pack" hides play,
        // and any other value keeps both.
        if (data.getPriority().equalsIgnoreCase("non starter pack")) {
            rlBtnDownload.setVisibility(View.GONE);
        } else if (data.getPriority().equalsIgnoreCase("starter pack")) {
            ivPlay.setVisibility(View.GONE);
        }
        // A stored download swaps the download button for the views button.
        checkingButton();
    }

    @Override
    public void showProgress() {
        // Each call builds a new non-cancelable dialog, and hideProgress dismisses the latest one.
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
        // Must follow showProgress, since the field is null before it.
        dialog.dismiss();
    }

    @Override
    public void isError(String e) {
        Log.e(TAG + ".error", e);
    }
}
