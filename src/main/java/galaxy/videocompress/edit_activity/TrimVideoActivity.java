/*
 * Lets the user play a video, pick a start and end on a range seek bar, and trim that span into a
 * new file. onCreate reads the path from the launching intent and loads the VideoView;
 * TrimPreparedListener then sizes the bar and starts TrimProgressTicker. TrimRangeListener writes
 * the range into two mm:ss labels, and the trim button parses those back into startTime and
 * endTime before starting TrimVideoTask.
 */
package galaxy.videocompress.edit_activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import galaxy.videocompress.BaseActivity;
import galaxy.videocompress.R;
import galaxy.videocompress.view.TrimVideoSeek;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TrimVideoActivity extends BaseActivity implements View.OnClickListener
{
    private final Handler handler = new Handler();
    VideoView videoView;
    TrimVideoSeek seekBar;
    TextView minDurationText;
    TextView maxDurationText;
    String videoPath;

    private ImageView playButton;
    TextView durationText;
    private Button trimButton;

    /**
     * Trim bounds in whole seconds, set by onClick just before TrimVideoTask starts and read by
     * that task.
     */
    long startTime;
    long endTime;


    /**
     * A single shared ticker instance, so removeCallbacks in onDestroy cancels every pending post
     * of it.
     */
    Runnable progressRunnable = new TrimProgressTicker(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);
        initViews();

    }

    public void initViews()
    {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (TrimVideoSeek) findViewById(R.id.seek_bar);
        durationText = (TextView) findViewById(R.id.txtDuration);
        minDurationText = (TextView) findViewById(R.id.tvminduration);
        maxDurationText = (TextView) findViewById(R.id.tvmaxduration);
        // The trim button uses the btnMute id, which is the id onClick matches to start a trim.
        trimButton = (Button) findViewById(R.id.btnMute);
        trimButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // Must run before the URI is built, since videoPath is null until then.
        readVideoPath();

        Uri video = Uri.parse(videoPath);
        videoView.setVideoURI(video);

        // The prepared listener is attached before setVideoPath, so it fires for this load.
        setupPlayer();
    }

    // Formats milliseconds as m:ss, optionally padding minutes below ten with a leading zero
    public static String formatTime(int millis, boolean padMinutes)
    {
        // Example: 754321 ms gives 12 minutes and seconds (754321 - 720000) / 1000 = 34, so
        // "12:34"; 65000 ms with padding gives "01:05". Minutes are not capped at 59.
        int minutes = millis / 60000;
        int seconds = (millis - minutes * 60 * 1000) / 1000;
        String output = (padMinutes && minutes < 10 ? "0" : "") + minutes + ":";

        if (seconds < 10)
        {
            return output + "0" + seconds;
        }
        return output + seconds;
    }


    public void setupPlayer()
    {

        videoView.setOnPreparedListener(new TrimPreparedListener(this));
        videoView.setVideoPath(videoPath);
    }

    public void readVideoPath()
    {
        Bundle data = getIntent().getExtras();
        // Requires the launching intent to carry extras; without them, data is null and this line
        // throws NullPointerException.
        videoPath = data.getString("key");
    }

    public void togglePlay()
    {
        if (videoView.isPlaying())
        {
            videoView.pause();
            durationText.setText(formatTime(videoView.getCurrentPosition(), true));
            playButton.setBackgroundResource(R.drawable.ic_media_play);
            seekBar.postDelayed(progressRunnable, 1000);
            seekBar.setSliceBlocked(false);
            seekBar.updateSlices();

        }
        else
        {
            playButton.setBackgroundResource(R.drawable.ic_media_pause);
            videoView.start();
            // Playback always restarts from the left handle rather than from the paused position.
            videoView.seekTo(seekBar.getLeftProgress());
            seekBar.postDelayed(progressRunnable, 1000);
            seekBar.setSliceBlocked(false);
            seekBar.updateSlices(seekBar.getLeftProgress());
        }
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnvideoPlay:
                togglePlay();
                break;

            case R.id.btnMute:
                String min = minDurationText.getText().toString();
                String max = maxDurationText.getText().toString();
                SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
                Date startDate = null;
                Date endDate = null;
                // Parsing in UTC makes getTime equal the elapsed duration in milliseconds, so
                // "01:15" becomes 75000 and then 75 seconds; in another zone the offset would
                // shift the result.
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                try
                {
                    startDate = timeFormat.parse(min);
                    endDate = timeFormat.parse(max);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                // If either label fails to parse, no trim starts.
                if (startDate == null || endDate == null)
                {
                    break;
                }
                startTime = startDate.getTime() / 1000;
                endTime = endDate.getTime() / 1000;

                TrimVideoTask trimTask = new TrimVideoTask(TrimVideoActivity.this);
                trimTask.execute();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_home:
                // The home action returns RESULT_OK to the caller and closes this screen.
                setResult(RESULT_OK);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Stops the progress loop so it no longer touches this screen's views once it is
        // destroyed.
        seekBar.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
