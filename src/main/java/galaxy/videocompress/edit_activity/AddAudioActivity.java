/*
 * Lets the user play a video named by the launching intent, pick an audio track from the device's
 * media store, and start AddAudioTask to combine them. onCreate inflates the layout, and initViews
 * wires the controls, loads the video path and hands it to the VideoView. The play button, the
 * seek bar and the progress ticker all share one Handler and one Runnable instance. Picking audio
 * goes through startActivityForResult with request code 1, and onActivityResult stores the
 * resolved file path in audioPath. The mix button starts the task only after a pick has set
 * audioPath.
 */
package galaxy.videocompress.edit_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import galaxy.videocompress.BaseActivity;
import galaxy.videocompress.R;
import galaxy.videocompress.media.MediaUtils;

import java.io.File;

public class AddAudioActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playButton;
    private Button mixButton;
    private Button addAudioButton;
    /**
     * Package-private, so the same-package ticker and task, which are given this activity, can
     * reach the view, seek bar, text, handler and paths.
     */
    VideoView videoView;
    SeekBar seekBar;
    TextView durationText;
    /**
     * Built while the activity is constructed, so the Handler is bound to that thread's looper and
     * posted runnables run there, next to the views they use.
     */
    final Handler handler = new Handler();
    String videoPath;
    /**
     * Stays null until a pick succeeds. The mix click checks it to choose between starting the
     * task and showing a prompt.
     */
    String audioPath;
    private Runnable progressUpdater = new AddAudioSeekTicker(this);

    /**
     * Starts playback and queues the first ticker run.
     */
    private void startPlayback() {

        videoView.start();
        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        // Queues the ticker 100 ms from now. Removal in the seek and destroy callbacks matches by
        // this same Runnable instance, which is why it is kept in a field.
        handler.postDelayed(progressUpdater, 100);

    }

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        mixButton = (Button) findViewById(R.id.btnMute);
        addAudioButton = (Button)findViewById(R.id.btnAddAudio);
        seekBar.setOnSeekBarChangeListener(this);
        mixButton.setOnClickListener(this);
        addAudioButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Must run before the parse below, because the parse reads videoPath.
        loadVideoPath();
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
    }

    public void togglePlayback() {
        // The icon shows what the next tap will do: the play icon after a pause, the pause icon
        // once playback starts.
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
        // Precondition: the launching intent carries extras with a "key" string. getExtras()
        // returns null when there are none.
        videoPath = i.getExtras().getString("key");
    }

    public void pickAudio() {
        // Opens the system picker over external audio media. Request code 1 is what
        // onActivityResult matches.
        Intent audioPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(audioPickIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled picks, are ignored, so any earlier
        // audioPath stays in place.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    // Resolves the returned content URI to a file path. If anything here throws,
                    // the trace is printed and audioPath keeps its previous value.
                    String filePath = MediaUtils.getRealPathFromUri(this.getApplicationContext(), data.getData());
                    new File(filePath);
                    audioPath = MediaUtils.getRealPathFromUri(this.getApplicationContext(), data.getData());
                    Toast.makeText(getApplicationContext(), "Selected", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnAddAudio:
                pickAudio();
                break;
            case R.id.btnMute:
                // Without a picked audio file, no task starts and the user is asked to select one.
                if (audioPath != null) {
                    new AddAudioTask(this).execute();
                }else{
                    Toast.makeText(getApplicationContext(),"Select Audio First", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_audio);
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
                // Returns RESULT_OK to the caller before finishing. Returning true marks the item
                // as handled, and other items go to the superclass.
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
        // Cancels the queued ticker run while the user drags. Seeking happens only on release.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // The progress value goes to seekTo as milliseconds, so the seek bar's scale must be the
        // video position in ms. The ticker is queued again afterwards, even while paused.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued ticker run so it does not fire after the activity is destroyed.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }
}
