/*
 * Plays a video from the launching intent, lets the user pick a rotation from a radio group, and
 * starts a RotateVideoTask when the rotate button is tapped. RotateVideoRadioListener is given
 * this activity and receives selection changes. onClick records the checked button id just before
 * starting the task. One Handler and progress runnable are shared by playback and the seek bar:
 * posted 100 ms ahead on play or drag end, removed on drag start or destroy.
 */
package galaxy.videocompress.edit_activity;

import android.app.Activity;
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

public class RotateVideoActivity extends BaseActivity implements
View.OnClickListener, android.widget.SeekBar.OnSeekBarChangeListener {
	private ImageView playButton; 
	VideoView videoView;
	SeekBar seekBar; 
	String videoPath;
	TextView durationText; 
	private Button rotateButton; 
	private RadioGroup radioGroup; 
	private RadioButton rb90Button; 
	private RadioButton rb180Button;	private RadioButton rb270Button; 
	
	/**
	 * Package-private like rotation; not assigned anywhere in this class.
	 */
	String rotateFilter; 
	private int checkedRadioId; 
	final Handler handler = new Handler(); 
	/**
	 * Starts at 1; nothing in this class changes it.
	 */
	int rotation = 1; 
	
	private Runnable progressRunnable =  new RotateVideoProgressUpdater(this);
	
	private void startPlayback() { videoView.start(); scheduleProgressUpdate(); 	}
	
	private void scheduleProgressUpdate() {	handler.postDelayed(progressRunnable, 100); }
	
	public void initViews() { videoView=(VideoView)findViewById(R.id.vvVideoView);
		playButton=(ImageView)findViewById(R.id.btnvideoPlay); 
		seekBar = (SeekBar) findViewById(R.id.seekVideo); 
		durationText=(TextView)findViewById(R.id.txtDuration); 
		rotateButton = (Button) findViewById(R.id.btnMute); 
		radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup); 
		// Registered before the radio button fields are assigned. The listener receives this
		// activity, not the buttons.
		radioGroup.setOnCheckedChangeListener(new RotateVideoRadioListener(this)); 
		rb90Button = (RadioButton) findViewById(R.id.rb90);
		rb180Button = (RadioButton) findViewById(R.id.rb180);	
		rb270Button = (RadioButton) findViewById(R.id.rb270); 
		seekBar.setOnSeekBarChangeListener(this); 			
		rotateButton.setOnClickListener(this); 
		playButton.setOnClickListener(this); 			
		readVideoPath(); 			
		Uri uri = Uri.parse(videoPath); 
		videoView.setVideoURI(uri); 	}
	
	public void togglePlayback() {			
		if (videoView.isPlaying()) {				
			// The icon switches to play, naming what the next tap will do.
			videoView.pause(); 	playButton.setBackgroundResource(R.drawable.ic_media_play); 
		} else { 	playButton.setBackgroundResource(R.drawable.ic_media_pause); 	startPlayback();
		}		}
	
	public void readVideoPath() { 	Bundle b = getIntent().getExtras(); 
		// The launching intent must have extras; getExtras returns null otherwise and this throws.
		videoPath = b.getString("key"); 	} 
	
		@Override public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.btnvideoPlay: 
			togglePlayback(); 	break; 
		case R.id.btnMute: 
			// Read at tap time. getCheckedRadioButtonId returns -1 when no button is checked, and
			// that value is stored as is.
			checkedRadioId = radioGroup.getCheckedRadioButtonId(); 
			RotateVideoTask task = new RotateVideoTask(this); 
			// A fresh task starts on every tap.
			task.execute(); 
			break;		
		}	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate_video);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
		default:
			return super.onOptionsItemSelected(item);
		}
	}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
	handler.removeCallbacks(progressRunnable);
}

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
	handler.removeCallbacks(progressRunnable);
	// Progress is taken as milliseconds: progress 1500 seeks to 1.5 s.
	videoView.seekTo(this.seekBar.getProgress());
	scheduleProgressUpdate();
	}
@Override
protected void onDestroy() {
	// Removes any pending progress post before teardown.
	handler.removeCallbacks(progressRunnable);
	super.onDestroy();
}
}
