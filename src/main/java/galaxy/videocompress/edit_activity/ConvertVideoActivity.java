/*
 * Plays a video named by the launching intent and offers two radio groups, a format group and an
 * option group. Each group has its own listener, created once in a field and attached in
 * initViews. The convert button records the checked format id and starts ConvertVideoTask. The
 * play button, the seek bar and the 100 ms progress ticker share one Handler and one Runnable
 * instance, so drag and destroy handling can cancel the ticker by identity.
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

public class ConvertVideoActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playButton;
    private Button convertButton;
    /**
     * Both groups are package-private, so the same-package listeners and task that receive this
     * activity can read their state.
     */
    RadioGroup formatGroup;
    RadioGroup optionGroup;
    private RadioButton aviButton;
    private RadioButton rb3gpButton;
    private RadioButton rbflvButton;
    private RadioButton rbmovButton;
    private RadioButton rbwmvButton;
    private RadioButton rbmkvButton;
    /**
     * Captured on each convert click. It is -1 if no format is checked at that moment.
     */
    private int selectedFormatId;

    VideoView videoView;
    SeekBar seekBar;
    TextView durationText;
    final Handler handler = new Handler();
    String videoPath;
    int selectedIndex =1;
    /**
     * Both listeners are built at field initialisation with this activity as argument, before
     * onCreate runs. They are only attached once initViews has found the groups.
     */
    RadioGroup.OnCheckedChangeListener formatListener = new ConvertFormatListener(this);
    RadioGroup.OnCheckedChangeListener optionListener = new ConvertContainerListener(this);

    /**
     * One instance for the whole activity, because removeCallbacks matches by identity.
     */
    private Runnable progressUpdater = new ConvertProgressTicker(this);

    private void startPlayback() {

        videoView.start();
        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        // Runs the ticker once, 100 ms from now.
        handler.postDelayed(progressUpdater, 100);

    }

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        convertButton = (Button) findViewById(R.id.btnMute);
        formatGroup = (RadioGroup)findViewById(R.id.myRadioGroup);
        optionGroup = (RadioGroup)findViewById(R.id.myRadioGroup2);
        aviButton = (RadioButton)findViewById(R.id.rbAvi);
        rb3gpButton = (RadioButton)findViewById(R.id.rb3gp);
        rbflvButton = (RadioButton)findViewById(R.id.rbflv);
        rbmovButton = (RadioButton)findViewById(R.id.rbmov);
        rbwmvButton = (RadioButton)findViewById(R.id.rbwmv);
        rbmkvButton = (RadioButton)findViewById(R.id.rbmkv);
        // Each group gets its own listener, so a change in one group is reported separately from
        // the other.
        formatGroup.setOnCheckedChangeListener(formatListener);
        optionGroup.setOnCheckedChangeListener(optionListener);
        seekBar.setOnSeekBarChangeListener(this);
        convertButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Must run before the parse, which reads videoPath.
        loadVideoPath();
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
    }

    public void togglePlayback() {
        // Pauses and shows the play icon when playing. Otherwise it shows the pause icon and
        // starts playback along with the ticker.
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
        // Precondition: the intent carries extras holding a "key" string. getExtras() returns null
        // without extras.
        videoPath = i.getExtras().getString("key");
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                // Only the format group's checked id is read here. The option group reaches the
                // task only through fields that its listener can set.
                selectedFormatId = formatGroup.getCheckedRadioButtonId();

                new ConvertVideoTask(this).execute();
                break;
            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_video);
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
                // Reports RESULT_OK, finishes and consumes the item. Other items are handled by
                // the superclass.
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
        // Stops the queued ticker run while the thumb is dragged.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // seekTo takes milliseconds, so the seek bar's progress must be on that scale. The ticker
        // is requeued afterwards.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending ticker runs so none fires after destruction.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }
}
