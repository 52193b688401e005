package id.solroro.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import id.solroro.android.activitys.DataDetailActivity;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.database.EnagicDatabase;
import id.solroro.android.database.entity.DataEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DataTest.Target28Request.class)
public class DataTest {
    /**
     * Robolectric's request shadow allows only the standard public folders, the API 29+ rule for
     * apps that target 29 or more; this app targets 28, where any public folder is made.
     */
    @Implements(DownloadManager.Request.class)
    public static class Target28Request extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            java.io.File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    private Application app;
    private String base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(app, TestSupport.EMAIL, TestSupport.PASSWORD);
        base = TestSupport.server().url();
        EnagicDatabase.destroyInstance();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private Activity detail(int id, String title) throws Exception {
        DataDetailActivity.start(Robolectric.setupActivity(Activity.class), id);
        Activity activity = Robolectric.buildActivity(DataDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(activity).contains(title));
        return activity;
    }

    private Intent played() throws Exception {
        // Lets ButterKnife's click debouncing (one click a main-loop turn) re-enable.
        TestSupport.waitUntil(() -> true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void detailOfAStarterPackItemDownloadsItAndStoresItsRow() throws Exception {
        Activity activity = detail(4, "Video Pengenalan");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_play).getVisibility());
        activity.findViewById(R.id.btn_download).performClick();

        // The system's download manager: the request asks for the item's file; then it reports done.
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor cursor = manager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals(base + "/files/lesson.mp4", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/EnagicDownload/enagicfiles-1.mp4"));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_views).getVisibility() == View.VISIBLE);

        List<DataEntity> rows = EnagicDatabase.instance(app).dataDao().getAll();
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).getItem().getData_id());
        assertTrue(rows.get(0).getPath().endsWith("/EnagicDownload/enagicfiles-1.mp4"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_download).getVisibility());

        // The stored video plays from its file.
        activity.findViewById(R.id.btn_views).performClick();
        Intent intent = played();
        assertEquals(1, intent.getIntExtra("mode", 0));
        assertEquals(rows.get(0).getPath(), intent.getStringExtra("path"));
    }

    @Test
    public void detailOfANonStarterPackItemStreamsItFromThePlayIcon() throws Exception {
        Activity activity = detail(5, "Kisah Sukses Member");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_download).getVisibility());
        activity.findViewById(R.id.iv_photo).performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        activity.findViewById(R.id.iv_play).performClick();
        Intent intent = played();
        assertEquals(2, intent.getIntExtra("mode", 0));
        assertEquals(base + "/files/testimoni.mp4", intent.getStringExtra("path"));
    }
}
