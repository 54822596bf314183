/*
 * Robolectric tests of the crop tool and of the handle lookup behind it. openTool, which TrimTest
 * also uses, registers a 320×240 frame and a 2000 ms duration for the test video with the shadows,
 * then starts a tool on it. runTool presses the action button, waits for "Done" and probes the
 * file written.
 */
package galaxy.videocompress.cropper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import galaxy.videocompress.R;
import galaxy.videocompress.TestVideo;
import galaxy.videocompress.cropper.geometry.CropGeometry;
import galaxy.videocompress.cropper.overlay.handle.CropHandle;
import galaxy.videocompress.edit_activity.CropVideoActivity;
import galaxy.videocompress.media.MediaUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestVideo.Scanner.class)
public class CropTest {

    // Opens a tool as the edit grid does, on the test video, with ffmpeg installed as MainActivity does
    public static <T extends Activity> T openTool(Class<T> tool) throws Exception {
        String path = TestVideo.create();
        Context app = RuntimeEnvironment.getApplication();
        // A path with no frame registered makes the crop tool close with a message, as
        // videoWithoutAFrameClosesCropWithAMessage checks.
        ShadowMediaMetadataRetriever.addFrame(app, Uri.parse(path), 1000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        return Robolectric.buildActivity(tool, new Intent(app, tool).putExtra("key", path)).setup().get();
    }

    // Taps the tool's button, waits for "Done" and returns what ffprobe says of the video written with that prefix
    public static String runTool(Activity activity, String prefix, String entries) throws Exception {
        activity.findViewById(R.id.btnMute).performClick();
        // Polls up to 600 times 100 ms, a minute, idling the main looper each time so posted work
        // and the toast run; without "Done" the lookup below fails.
        for (int i = 0; i < 600 && !"Done".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the first file whose name starts with the prefix is scanned and probed.
        File[] out = new File(MediaUtils.storageRootPath + MediaUtils.videoFolderName).listFiles((d, n) -> n.startsWith(prefix));
        assertTrue(TestVideo.scanned(out[0]));
        return TestVideo.probe(out[0], entries);
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static void assertFrame(CropImageView view, float... frame) {
        Bitmap cropped = view.getCroppedImage();
        // frame gives left, top, right, bottom in video pixels, each allowed 0.5 off.
        assertArrayEquals(frame, new float[]{MediaUtils.frameLeft, MediaUtils.frameTop, MediaUtils.frameRight, MediaUtils.frameBottom}, 0.5f);
        assertEquals(frame[2] - frame[0], cropped.getWidth(), 0.5f);
    }

    @Test
    public void dragFrameThenCrop() throws Exception {
        CropVideoActivity activity = openTool(CropVideoActivity.class);
        CropImageView view = activity.findViewById(R.id.ivSet);
        // The drawable's bounds mapped through the image matrix and shifted by the padding give
        // where the image lies in the view.
        RectF image = new RectF(view.getDrawable().getBounds());
        view.getImageMatrix().mapRect(image);
        image.offset(view.getPaddingLeft(), view.getPaddingTop());
        // s is view pixels per video pixel, so each drag below is written as a video offset times
        // s.
        float s = image.width() / 320;
        assertFrame(view, 0, 0, 320, 240);

        // Bottom-right corner moved 80 left and 60 up: the 320×240 frame becomes 0,0,240,180.
        drag(view, image.right, image.bottom, -80 * s, -60 * s);
        assertFrame(view, 0, 0, 240, 180);
        // The left edge grabbed at y 90 and moved 40 right, 10 down moves only the left side, to
        // 40.
        drag(view, image.left, image.top + 90 * s, 40 * s, 10 * s);
        assertFrame(view, 40, 0, 240, 180);
        // (140, 90) is the middle of frame 40..240 by 0..180, so the whole frame moves by 40, 30.
        drag(view, image.left + 140 * s, image.top + 90 * s, 40 * s, 30 * s);
        assertFrame(view, 80, 30, 280, 210);
        // the centre keeps the frame's size and stays inside the image
        drag(view, image.left + 180 * s, image.top + 120 * s, 500 * s, 500 * s);
        // Right and bottom stop at 320 and 240, so left and top become 120 and 60.
        assertFrame(view, 120, 60, 320, 240);

        assertEquals("200,180", runTool(activity, "Crop_", "stream=width,height"));
    }

    @Test
    public void videoWithoutAFrameClosesCropWithAMessage() {
        // No frame is registered for "clip.mp4", so the tool finishes at once.
        Intent intent = new Intent().putExtra("key", "clip.mp4");
        CropVideoActivity activity = Robolectric.buildActivity(CropVideoActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Something may be Wrong...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * findHandle takes the touch point, then the frame's left, top, right and bottom, then the
     * reach.
     */
    @Test
    public void findHandlePrefersCornersAndMissesOutside() {
        // (5, 3) lies within reach of the top-left corner and of the top edge
        assertEquals(CropHandle.TOP_LEFT, CropGeometry.findHandle(5, 3, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.TOP, CropGeometry.findHandle(50, 3, 0, 0, 100, 100, 10));
        // Inside the frame and away from its edges, the touch grabs the centre.
        assertEquals(CropHandle.CENTER, CropGeometry.findHandle(50, 50, 0, 0, 100, 100, 10));
        // Points farther outside than the reach grab nothing.
        assertNull(CropGeometry.findHandle(150, 50, 0, 0, 100, 100, 10));
        assertNull(CropGeometry.findHandle(50, 150, 0, 0, 100, 100, 10));
    }
}
