/*
 * Plays a video from the launching intent, lets the user choose a speed from five radio buttons,
 * and starts a SlowMotionTask when the button is tapped. Selection changes go to a
 * SlowMotionSpeedListener holding this activity. onClick records the checked button id just before
 * the task is built. As in the other editing screens, one Handler and progress runnable are posted
 * 100 ms ahead on play or drag end and removed on drag start or destroy.
 */
package galaxy.videocompress.edit_activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import galaxy.videocompress.R;
import galaxy.videocompress.BaseActivity;

public class SlowMotionActivity extends BaseActivity implements
View.OnClickListener, android.widget.SeekBar.OnSeekBarChangeListener {
	private ImageView playButton;
	VideoView videoView;
	SeekBar seekBar;
	String videoPath;
	TextView durationText; 
	private Button slowMotionButton; 
	private RadioGroup radioGroup;
	private RadioButton rb1xButton;
	private RadioButton rb2xButton;
	private RadioButton rb3xButton;
	private RadioButton rb4xButton;
	private RadioButton rb5xButton;
	/**
	 * Package-private like speed; this class never assigns it.
	 */
	String speedFilter; 
	private int checkedRadioId; 
	final Handler handler = new Handler(); 
	/**
	 * Starts at 1; not changed within this class.
	 */
	int speed = 1; 
	/**
	 * The same instance is used for every post and removal, so removeCallbacks finds any pending
	 * post of it.
	 */
	private Runnable progressRunnable =  new SlowMotionProgressTicker(this);
	private void startPlayback() {
	videoView.start();
	scheduleProgressUpdate();
	} 
	private void scheduleProgressUpdate() {
	handler.postDelayed(progressRunnable, 100); 
	} 
	public void initViews() {
		videoView=(VideoView)findViewById(R.id.vvVideoView);
	    playButton=(ImageView)findViewById(R.id.btnvideoPlay);
	    seekBar = (SeekBar) findViewById(R.id.seekVideo);
	    durationText=(TextView)findViewById(R.id.txtDuration);
	    slowMotionButton = (Button) findViewById(R.id.btnMute);
	    radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup); 
	    // The listener is attached before the buttons are looked up; it gets this activity.
	    radioGroup.setOnCheckedChangeListener(new SlowMotionSpeedListener(this)); 
	    rb1xButton=(RadioButton) findViewById(R.id.rb1x);
	    rb2xButton=(RadioButton) findViewById(R.id.rb2x);
	    rb3xButton=(RadioButton) findViewById(R.id.rb3x);
	    rb4xButton=(RadioButton) findViewById(R.id.rb4x);
	    rb5xButton=(RadioButton) findViewById(R.id.rb5x); 
	    seekBar.setOnSeekBarChangeListener(this);
		slowMotionButton.setOnClickListener(this);
	    playButton.setOnClickListener(this); 
	    readVideoPath();
	Uri uri = Uri.parse(videoPath); 
	videoView.setVideoURI(uri); 
	} 
	public void togglePlayback() {	
	if (videoView.isPlaying()) {
		videoView.pause();
		playButton.setBackgroundResource(R.drawable.ic_media_play); 
	} else {
		// While playing, the pause icon names the next tap's action.
		playButton.setBackgroundResource(R.drawable.ic_media_pause); 
		startPlayback();
	}
	} 
	public void readVideoPath() { 
		Bundle b = getIntent().getExtras();
		// Requires extras on the launching intent, since getExtras returns null without them.
		videoPath = b.getString("key");
		} 
	public boolean isNetworkAvailable() {
	 ConnectivityManager connectivityManager 
	           = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
	 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); 
	 return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	 } 
	@Override 
	public void onClick(View v) { switch (v.getId()) {
		case R.id.btnvideoPlay: 
			togglePlayback(); 	break; 
		case R.id.btnMute:
		if(isNetworkAvailable()) {
		} 
		// Captured on each tap. With nothing checked the id is -1, which is stored unchanged.
		checkedRadioId = radioGroup.getCheckedRadioButtonId(); 
		SlowMotionTask slowMotionTask = new SlowMotionTask(this); 
		// Each tap starts a separate task.
		slowMotionTask.execute(); 
		break;
	}		
	} 
	@Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_slow_motion); 
        initViews();
	} 
	@Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu); 
        return true;
	} 
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) { 
		case R.id.action_home:
			// **** When Home Icon Pressed ****
			setResult(Activity.RESULT_OK);
			finish();
			return true;
		default: return super.onOptionsItemSelected(item);
	}	} 
	@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {	}
	@Override 
	public void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(progressRunnable);
	} 
	@Override 
		public void onStopTrackingTouch(SeekBar seekBar) {
	handler.removeCallbacks(progressRunnable); 
	// Bar progress is read as milliseconds: 6000 seeks to 6 s.
	videoView.seekTo(this.seekBar.getProgress());
	// Restarts updates after the drag even if playback is paused.
	scheduleProgressUpdate();
	}
@Override
protected void onDestroy() {
	// Cancels the pending post so it does not outlive the activity.
	handler.removeCallbacks(progressRunnable);
	super.onDestroy();
}
 }
