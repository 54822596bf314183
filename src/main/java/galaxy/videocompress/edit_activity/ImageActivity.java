/*
 * Plays a video from the launching intent. When the capture button is tapped, it grabs the frame
 * at the current playback position, shows it full-screen in a dialog, saves it through MediaUtils
 * and confirms with a toast. onClick records the position first and takeSnapshot reads it, so the
 * frame matches the moment of the tap. Playback, the seek bar and onDestroy share one Handler and
 * progress runnable: it is posted 100 ms ahead on play or drag end and removed on drag start or
 * destroy.
 */
package galaxy.videocompress.edit_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import galaxy.videocompress.R;
import galaxy.videocompress.BaseActivity;
import galaxy.videocompress.media.MediaUtils;

import java.io.IOException;

public class ImageActivity extends BaseActivity implements
View.OnClickListener, android.widget.SeekBar.OnSeekBarChangeListener {
	private ImageView playButton;	VideoView videoView;
	SeekBar seekBar;
	private String videoPath;
	TextView durationText;  
	private Button snapshotButton; private EditText secondInput; 
	private String secondsText; 
	/**
	 * Playback position in milliseconds, set by onClick just before takeSnapshot uses it.
	 */
	private int currentPosition;	final Handler handler = new Handler(); 
	private Runnable progressRunnable =  new ImageProgressUpdater(this);
	
	private void startPlayback() { videoView.start();
	scheduleProgressUpdate(); 	}
	
	private void scheduleProgressUpdate() {
	handler.postDelayed(progressRunnable, 100); 	}
	
	public void initViews() { videoView=(VideoView)findViewById(R.id.vvVideoView);
	    playButton=(ImageView)findViewById(R.id.btnvideoPlay);
	    seekBar = (SeekBar) findViewById(R.id.seekVideo); 
	    durationText=(TextView)findViewById(R.id.txtDuration); 
		snapshotButton = (Button) findViewById(R.id.btnMute);
		secondInput = (EditText) findViewById(R.id.edtSecond); 
		seekBar.setOnSeekBarChangeListener(this); 
		snapshotButton.setOnClickListener(this);
	    playButton.setOnClickListener(this); 
	    readVideoPath();
	Uri uri = Uri.parse(videoPath);
	    videoView.setVideoURI(uri); 
	// The seconds field starts hidden; takeSnapshot picks the frame from the playback position.
	secondInput.setVisibility(View.GONE); 
	}
	 public void togglePlayback() {
	if (videoView.isPlaying()) {
		videoView.pause(); playButton.setBackgroundResource(R.drawable.ic_media_play);
	} else {
		playButton.setBackgroundResource(R.drawable.ic_media_pause); 
		startPlayback();
	}
	}
	 
	 /**
	  * Needs extras on the launching intent; without them getExtras returns null and getString
	  * throws.
	  */
	 public void readVideoPath() { Bundle b = getIntent().getExtras(); 
	 	videoPath = b.getString("key");
	 	}
		
	 public void takeSnapshot() {
		 if(isNetworkAvailable()) {
		 }
		 MediaMetadataRetriever retriever = new MediaMetadataRetriever(); 
		 retriever.setDataSource(getApplicationContext(), Uri.parse(videoPath));
		 // position is in milliseconds, the retriever expects microseconds
		 Bitmap bitmap = retriever.getFrameAtTime(currentPosition * 1000L); 
		 // Released before the bitmap is used. A failing release is logged and the snapshot
		 // continues.
		 try { retriever.release(); } catch (IOException e) { MediaUtils.logException(e); }
		 // getFrameAtTime returns null when no frame can be retrieved.
		 if(bitmap == null) { 
			 Toast.makeText(this, "Something may be Wrong...", Toast.LENGTH_LONG).show(); 
		}else {
			 final Dialog dialog = new Dialog(this); 
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			 dialog.setContentView(R.layout.dialog_snapshot);
			 // Not cancelable, so the back key cannot close it; the timed dismisser below does.
			 dialog.setCancelable(false); 
			 Window window = dialog.getWindow(); 
			 window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); 
			 // Keeps the video behind the dialog undimmed.
			 window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);		
			 ImageView snapshotView = (ImageView) dialog.findViewById(R.id.imgSnapshot); 
			 snapshotView.setImageBitmap(bitmap); 
			 dialog.show();
			 MediaUtils.saveBitmap(bitmap); 
			 Toast.makeText(this, "Captured Snapshot", Toast.LENGTH_LONG).show();						
			 // Posted on a fresh Handler rather than the field, so onDestroy's removeCallbacks
			 // does not cancel it. The dismisser gets the dialog after one second.
			 new Handler().postDelayed(new DialogDismisser(this, dialog), 1000); 
		 }
		 }
	
	 public boolean isNetworkAvailable() {
		 ConnectivityManager connectivityManager 
		           = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); 
		 return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
		}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnvideoPlay: 
			togglePlayback(); 
			break;
		case R.id.btnMute: 
			secondsText = secondInput.getText().toString(); 
			// Captured here because takeSnapshot takes no parameter and reads this field.
			currentPosition = videoView.getCurrentPosition();
			takeSnapshot();
			break;
		}
		}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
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
	// Keeps the runnable from running while the user drags.
	handler.removeCallbacks(progressRunnable);

}
@Override
public void onStopTrackingTouch(SeekBar seekBar) {
	handler.removeCallbacks(progressRunnable);
	// Progress is passed as milliseconds: dragging to 12000 seeks to 12 s, the position a later
	// snapshot reads.
	videoView.seekTo(this.seekBar.getProgress());
	scheduleProgressUpdate();
}
@Override
protected void onDestroy() {
	// Drops the pending progress post before teardown.
	handler.removeCallbacks(progressRunnable);
	super.onDestroy();
}
}
