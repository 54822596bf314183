/*
 * Robolectric test of the trim tool on the 2000 ms test video opened through CropTest.openTool: it
 * drags the left thumb of the trim seek bar past the right one, checks the left progress and the
 * range labels, then runs the cut and checks the written clip's length with ffprobe.
 */
package galaxy.videocompress.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import galaxy.videocompress.R;
import galaxy.videocompress.TestVideo;
import galaxy.videocompress.cropper.CropTest;
import galaxy.videocompress.edit_activity.TrimVideoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestVideo.Scanner.class)
public class TrimTest {

    @Test
    public void dragThumbThenCut() throws Exception {
        TrimVideoActivity activity = CropTest.openTool(TrimVideoActivity.class);
        // A player prepared on the same path, with the 2000 ms duration openTool registered, is
        // handed straight to the VideoView's prepared listener, which sets up the bar and the
        // labels.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity.getIntent().getStringExtra("key"));
        player.prepare();
        VideoView video = activity.findViewById(R.id.vvVideoView);
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        TrimVideoSeek seek = activity.findViewById(R.id.seek_bar);
        TextView min = activity.findViewById(R.id.tvminduration);
        TextView max = activity.findViewById(R.id.tvmaxduration);
        assertEquals("00:00 00:02", min.getText() + " " + max.getText());

        // the left thumb dragged past the right one stops a tenth of the video before it
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, seek.getWidth(), 5, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, seek.getWidth(), 5, 0));
        // The right thumb sits at 2000 and a tenth of 2000 is 200, so the left stops at 1800,
        // shown as 00:01 without the fraction.
        assertEquals(1800, seek.getLeftProgress());
        assertEquals("00:01 00:02", min.getText() + " " + max.getText());

        // the play position ticker, a play and a pause leave the range as it was
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.btnvideoPlay).performClick();
        activity.findViewById(R.id.btnvideoPlay).performClick();
        assertEquals("00:01 00:02", min.getText() + " " + max.getText());

        // The cut must last between 0.85 and 1.15 seconds.
        double duration = Double.parseDouble(CropTest.runTool(activity, "Trim_", "format=duration"));
        assertEquals(1.0, duration, 0.15);
    }
}
