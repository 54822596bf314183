/*
 * Plays a video named by the launching intent. On the compress button, it records the checked size
 * option and starts CompressVideoTask. initViews binds the views and attaches CompressSizeListener
 * to the radio group. It then wires the play button and seek bar, loads the path and gives it to
 * the VideoView. Playback, seeking and the 100 ms progress ticker share one Handler and one
 * Runnable instance, so the ticker can be cancelled by identity when a drag starts and on destroy.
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

public class CompressVideoActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playButton;
    private Button compressButton;
    private RadioGroup qualityGroup;
    private RadioButton rb320Button;
    private RadioButton rb640Button;
    private RadioButton rb720Button;
    /**
     * Package-private, like the other unmodified fields, so the same-package ticker, listener and
     * task that receive this activity can reach them.
     */
    VideoView videoView;
    SeekBar seekBar;
    private int selectedRadioId;
    TextView durationText;
    final Handler handler = new Handler();
    String videoPath;
    String videoSize;
    int selectedIndex = 1;
    /**
     * Created once with this activity. The same instance is posted and removed, and removal only
     * works by identity.
     */
    private Runnable progressUpdater = new CompressProgressTicker(this);

    private void startPlayback() {

        videoView.start();
        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        // Delays the ticker run by 100 ms.
        handler.postDelayed(progressUpdater, 100);

    }

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        compressButton = (Button) findViewById(R.id.btnMute);
        qualityGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        // The listener is given this activity, so it can reach the package-private fields when the
        // checked size changes.
        qualityGroup.setOnCheckedChangeListener(new CompressSizeListener(this));
        rb320Button = (RadioButton) findViewById(R.id.rb320);
        rb640Button = (RadioButton) findViewById(R.id.rb640);
        rb720Button = (RadioButton) findViewById(R.id.rb720);
        seekBar.setOnSeekBarChangeListener(this);
        compressButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Must precede the parse below, which reads videoPath.
        loadVideoPath();
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
    }

    public void togglePlayback() {
        // While playing, the tap pauses and shows the play icon. Otherwise it shows the pause icon
        // and starts playback with the ticker.
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(R.drawable.ic_media_play);
        } else {
            playButton.setBackgroundResource(R.drawable.ic_media_pause);
            startPlayback();
        }
    }


    public void loadVideoPath() {
        Intent i = getIntent();
        // Precondition: the launching intent has extras with a "key" string. getExtras() returns
        // null if there are none.
        videoPath = i.getExtras().getString("key");
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                // getCheckedRadioButtonId returns -1 when no option is checked. The task is
                // started in either case.
                selectedRadioId = qualityGroup.getCheckedRadioButtonId();
                new CompressVideoTask(this).execute();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_video);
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
                // Hands RESULT_OK back to the caller and closes. Any other item is passed to the
                // superclass.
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
        // Cancels the queued ticker run for the length of the drag.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // Seeks to the released progress, read as milliseconds, and then queues the ticker again.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }

    @Override
    protected void onDestroy() {
        // Cancels any queued ticker run before the activity goes away.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }
}
