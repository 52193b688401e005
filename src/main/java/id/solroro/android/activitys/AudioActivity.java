/*
 * Plays one remote audio clip with a play/pause button, two time labels and a seek bar. Each
 * button press runs a background task that prepares the shared MediaPlayer on first use, then
 * toggles playback on the UI thread and schedules the 100 ms update loop. The loop reads position
 * and duration from the player, formats them through Utilities and moves the seek bar. Dragging
 * the bar stops the loop, seeks, and restarts it. onDestroy cancels the task, stops the loop and
 * releases the player, so nothing may touch the player after it.
 */
package id.solroro.android.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.solroro.android.R;
import id.solroro.android.base.BaseActivity;
import id.solroro.android.utility.Utilities;

public class AudioActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Created once in onCreate and reused for every button press; released in onDestroy.
     */
    MediaPlayer mp;

    /**
     * Set once the stream is prepared, so later presses only toggle it.
     */
    private boolean loaded;
    /**
     * Holds the task from the latest press so onDestroy can cancel it; each press replaces it.
     */
    private AsyncTask<String, String, String> loader;

    @BindView(R.id.btnPlay)
    ImageButton btnPlay;

    /**
     * Created on the main thread with the activity, so it posts to the UI looper and
     * mUpdateTimeTask can touch views.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.songTotalDurationLabel)
    TextView songTotalDurationLabel;
    @BindView(R.id.songCurrentDurationLabel)
    TextView songCurrentDurationLabel;


    @BindView(R.id.songProgressBar)
    SeekBar songProgressBar;

    private Utilities utils;

    /**
     * Launches this screen from any Context; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent startIntent = new Intent(context, AudioActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio);
        ButterKnife.bind(this);

        mp = new MediaPlayer();
        utils = new Utilities();
        // Registered before any playback so the button icon is reset when the clip ends.
        mp.setOnCompletionListener(this);
        songProgressBar.setOnSeekBarChangeListener(this);
        final String uri = "http://www.kozco.com/tech/piano2.wav";

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made for each press; onPreExecute shows it, and onPostExecute
                // dismisses it on both the failure and the success path.
                final ProgressDialog mDialog = new ProgressDialog(AudioActivity.this);

                loader = new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        mDialog.setMessage("Please wait");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(String... params) {
                        // Loads on the first press only. A failed load returns null and leaves
                        // the player idle, so the next press loads again.
                        if (loaded) return "";
                        try {
                            mp.setDataSource(params[0]);
                            mp.prepare();
                            loaded = true;
                        } catch (Exception e) {
                            mp.reset();
                            return null;
                        }

                        return "";
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        // Null is the failure signal from doInBackground; an empty string means
                        // the player is ready.
                        if (s == null) {
                            mDialog.dismiss();
                            Toast.makeText(AudioActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The same press starts or pauses: an idle player starts and the icon
                        // becomes pause, a playing one pauses and the icon becomes play.
                        if (!mp.isPlaying()) {
                            mp.start();
                            btnPlay.setImageResource(R.drawable.ic_pause_black);

                        } else {

                            mp.pause();
                            btnPlay.setImageResource(R.drawable.ic_play_arrow);

                        }
                        // Schedules the first tick 100 ms ahead; each tick then reposts itself.
                        updateProgressBar();


                        mDialog.dismiss();
                    }
                }.execute(uri);

            }


        });

    }

    /**
     * Posts mUpdateTimeTask after 100 ms; once running it keeps itself going, and only
     * removeCallbacks on mHandler stops it.
     */
    public void updateProgressBar(){

        mHandler.postDelayed(mUpdateTimeTask,100);

    }

    /**
     * Reads duration and position in milliseconds from the player, formats both for the labels,
     * and turns the pair into seek-bar progress through Utilities; for example position 50000 of
     * 200000 is passed as getProgressPercentage(50000, 200000).
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();
            // Displaying Total Duration time

            songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));
            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            songProgressBar.setProgress(progress);
            // Run again after 100 milliseconds
            mHandler.postDelayed(this, 100);



        }
    };

    /**
     * Ignored on purpose: the seek is applied only when the drag ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    // Stops the ticks while the user drags, so the loop does not pull the thumb back to the
    // playing position.
    mHandler.removeCallbacks(mUpdateTimeTask);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removed again here so the restart below leaves a single pending tick.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        // Maps the bar's progress back to a millisecond offset through Utilities, using the
        // player's current duration.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
        mp.seekTo(currentPosition);
        updateProgressBar();


    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Sets the icon back to play so it matches the stopped player.
        btnPlay.setImageResource(R.drawable.ic_play_arrow);
        Toast.makeText(AudioActivity.this,"selesai",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The screen is gone: no late load, no more ticks, and the player is freed.
        if (loader != null) loader.cancel(true);
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The player is released only after the tick is removed, since a tick after release would
        // query a freed player.
        mp.release();
        super.onDestroy();
    }


}
