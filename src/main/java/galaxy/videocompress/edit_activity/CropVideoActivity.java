/*
 * Shows a video named by the launching intent under a CropImageView overlay that matches the size
 * of the video's frame. The crop button reads the current crop and then starts CropVideoTask.
 * initViews loads the path first because extractFrame and the VideoView both read it. extractFrame
 * uses an early frame only for its dimensions and returns a transparent bitmap scaled to them; on
 * failure it finishes the activity. Playback, seeking and the 100 ms progress ticker share one
 * Handler and one Runnable instance.
 */
package galaxy.videocompress.edit_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import galaxy.videocompress.cropper.CropImageView;
import galaxy.videocompress.media.MediaUtils;

import java.io.IOException;

public class CropVideoActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{
    private ImageView playButton;
    private Button cropButton;
    /**
     * Overlay on which the crop rectangle is chosen. Its image is the transparent bitmap from
     * extractFrame.
     */
    private CropImageView cropView;
    VideoView videoView;
    SeekBar seekBar;
    TextView durationText;
    final Handler handler = new Handler();
    String videoPath;
    /**
     * Single instance, so the seek and destroy callbacks can remove it by identity.
     */
    private Runnable progressUpdater = new CropProgressTicker(this);

    private void startPlayback() {

        videoView.start();
        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        // Queues the ticker 100 ms ahead.
        handler.postDelayed(progressUpdater, 100);

    }

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        cropButton = (Button) findViewById(R.id.btnMute);
        cropView = (CropImageView)findViewById(R.id.ivSet);
        // Has to come before extractFrame and the parse, because both read videoPath.
        loadVideoPath();
        // If no frame can be read, extractFrame has already called finish() and returns null, and
        // that null is what is set here.
        cropView.setImageBitmap(extractFrame());
        seekBar.setOnSeekBarChangeListener(this);
        cropButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
    }

    public Bitmap extractFrame(){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getApplicationContext(), Uri.parse(videoPath));
        // getFrameAtTime takes microseconds, so 1000 asks for a frame near 1 ms into the video.
        Bitmap frame = retriever.getFrameAtTime(1000);
        try {
            // The retriever is released before the null check, so it is freed on both paths. An
            // IOException from release is logged, not rethrown.
            retriever.release();
        } catch (IOException e) {
            MediaUtils.logException(e);
        }
        // With no frame, the user gets a toast, the activity finishes and the caller receives
        // null.
        if (frame == null) {
            Toast.makeText(this, "Something may be Wrong...", Toast.LENGTH_LONG).show();
            finish();
            return null;
        }

        // Only the frame's size is used. For example, a 1280x720 frame yields a 1280x720
        // transparent bitmap, so the overlay has the video's proportions. Filtering is on for the
        // scale.
        Bitmap transparent = BitmapFactory.decodeResource(getResources(), R.drawable.transparent);
        return Bitmap.createScaledBitmap(transparent, frame.getWidth(), frame.getHeight(), true);
    }

    public void togglePlayback() {
        // Pauses with the play icon shown, or else shows the pause icon and starts playback with
        // the ticker.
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
        // Precondition: the intent has extras holding a "key" string. getExtras() is null
        // otherwise.
        videoPath = i.getExtras().getString("key");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                // Reads the crop from the overlay before the task starts.
                cropView.getCroppedImage();
                new CropVideoTask(this).execute();
                break;
            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_video);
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
                // Sends RESULT_OK back and finishes. Unhandled items go to the superclass.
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
        // Cancels the queued ticker run during a drag.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // Seeks to the progress value, read as milliseconds, then queues the ticker again.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }

    @Override
    protected void onDestroy() {
        // Removes any queued ticker run before destruction.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }
}
