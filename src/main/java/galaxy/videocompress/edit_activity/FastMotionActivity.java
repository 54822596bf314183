/*
 * Plays a video named by the launching intent. On the action button, it records the checked speed
 * option and starts FastMotionTask. initViews binds the views and attaches FastMotionSpeedListener
 * to the speed group. It then wires the seek bar and the action and play buttons, loads the path
 * and gives it to the VideoView. Playback, seeking and the 100 ms progress ticker share one
 * Handler and one Runnable instance, so the ticker can be cancelled by identity.
 */
package galaxy.videocompress.edit_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import galaxy.videocompress.BaseActivity;
import galaxy.videocompress.R;

public class FastMotionActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playButton;
    private Button fastMotionButton;
    private RadioGroup speedGroup;
    private RadioButton rb1xButton;
    private RadioButton rb2xButton;
    private RadioButton rb3xButton;
    private RadioButton rb4xButton;
    private RadioButton rb5xButton;
    private int selectedSpeedId;
    /**
     * Package-private, like the fields below, so the same-package ticker, listener and task that
     * receive this activity can reach them.
     */
    VideoView videoView;
    SeekBar seekBar;
    TextView durationText;
    final Handler handler = new Handler();
    String videoPath;
    String speedFilter;
    int selectedIndex = 1;
    /**
     * One instance for the activity's life, because removeCallbacks matches by identity.
     */
    private Runnable progressUpdater = new FastMotionProgressUpdater(this);

    private void startPlayback() {

        videoView.start();
        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        // Queues the ticker to run once, 100 ms from now.
        handler.postDelayed(progressUpdater, 100);

    }

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        fastMotionButton = (Button) findViewById(R.id.btnMute);
        speedGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        // The listener gets this activity, so it can reach the package-private fields when the
        // checked speed changes.
        speedGroup.setOnCheckedChangeListener(new FastMotionSpeedListener(this));
        rb1xButton = (RadioButton) findViewById(R.id.rb1x);
        rb2xButton = (RadioButton) findViewById(R.id.rb2x);
        rb3xButton = (RadioButton) findViewById(R.id.rb3x);
        rb4xButton = (RadioButton) findViewById(R.id.rb4x);
        rb5xButton = (RadioButton) findViewById(R.id.rb5x);
        seekBar.setOnSeekBarChangeListener(this);
        fastMotionButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Must precede the parse below, because the parse reads videoPath.
        loadVideoPath();
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
    }

    public void togglePlayback() {
        // Pauses and shows the play icon when playing. Otherwise it shows the pause icon and
        // starts playback with the ticker.
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(R.drawable
                    .ic_media_play);
        } else {
            playButton.setBackgroundResource(R.drawable.ic_media_pause);
            startPlayback();
        }
    }


    public void loadVideoPath() {
        Intent i = getIntent();
        // Precondition: the launching intent carries extras holding a "key" string. getExtras()
        // returns null otherwise.
        videoPath = i.getExtras().getString("key");
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                // Captured at click time. It is -1 when no speed is checked, and the task starts
                // regardless.
                selectedSpeedId = speedGroup.getCheckedRadioButtonId();
                new FastMotionTask(this).execute();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_motion);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_home:
                // Hands RESULT_OK to the caller and finishes. Other items go to the superclass.
                setResult(RESULT_OK);
                this.finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the queued ticker run for the duration of the drag.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // Seeks to the released progress, read as milliseconds, then queues the ticker again.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued ticker run so it cannot fire after destruction.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }
}
