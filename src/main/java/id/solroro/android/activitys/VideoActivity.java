package id.solroro.android.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.models.DataItem;
import id.solroro.android.utility.Constant.ConstCurriculum;

import java.io.File;

/**
 * Plays a video or an audio file: mode ConstCurriculum.OFFLINE a local file path, STREAMING an
 * address to stream.
 */
public class VideoActivity extends BaseActivity {
    public static void start(Context context, int mode, String path) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * A data item plays its first file, or its url_file when it has none.
     */
    public static void start(Context context, int mode, DataItem item) {
        start(context, mode, item.getFile() != null && !item.getFile().isEmpty()
                ? item.getFile().get(0).getPath_file() : item.getUrl_file());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        String path = getIntent().getStringExtra("path");
        Uri uri = getIntent().getIntExtra("mode", ConstCurriculum.STREAMING) == ConstCurriculum.OFFLINE
                ? Uri.fromFile(new File(path)) : Uri.parse(path);
        VideoView videoView = findViewById(R.id.vv_video);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();
    }
}
