/*
 * Robolectric tests that run the edit tools end to end. Each test opens a tool with a freshly
 * generated clip in the "key" extra and clicks its controls. It then checks the files written to
 * the video folder, using TestVideo.probe. A content provider on the media authority turns each
 * picked URI back into its path, and AsyncTasks run inline, so a click's work is finished once the
 * main looper is idled. The TestVideo.Scanner shadow is installed for every test.
 */
package galaxy.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import galaxy.videocompress.edit_activity.AddAudioActivity;
import galaxy.videocompress.edit_activity.CompressVideoActivity;
import galaxy.videocompress.edit_activity.ConvertVideoActivity;
import galaxy.videocompress.edit_activity.CropVideoActivity;
import galaxy.videocompress.edit_activity.ExtractAudioActivity;
import galaxy.videocompress.edit_activity.FastMotionActivity;
import galaxy.videocompress.edit_activity.GifActivity;
import galaxy.videocompress.edit_activity.ImageActivity;
import galaxy.videocompress.edit_activity.ImageSeriesActivity;
import galaxy.videocompress.edit_activity.MuteVideoActivity;
import galaxy.videocompress.edit_activity.RotateVideoActivity;
import galaxy.videocompress.edit_activity.SlowMotionActivity;
import galaxy.videocompress.edit_activity.TrimVideoActivity;
import galaxy.videocompress.media.MediaUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestVideo.Scanner.class)
public class EditToolsTest {
    /**
     * Path of the clip that TestVideo creates again before each test.
     */
    private String video;

    /** MediaStore's stand-in: the _data of a Uri is its last segment. */
    public static class PathProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query returns one row, whatever the selection, with DATA set to the URI's last
            // segment. picked appends the whole path as a single encoded segment, so "/x/a.mp4"
            // comes back as "/x/a.mp4".
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        video = TestVideo.create();
        // "media" is the authority that MediaStore content URIs use, so queries on picked URIs
        // reach PathProvider.
        Robolectric.setupContentProvider(PathProvider.class, "media");
        // AsyncTasks run on the calling thread, so a tool's background work is done before click
        // idles the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Intent picked(String path) {
        return new Intent().setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(path).build());
    }

    private <T extends Activity> T open(Class<T> tool) {
        // setup takes the activity through create, start and resume, so its views exist for
        // clicks.
        return Robolectric.buildActivity(tool, new Intent().putExtra("key", video)).setup().get();
    }

    private static void click(Activity tool, int... ids) {
        for (int id : ids) {
            tool.findViewById(id).performClick();
        }
        // Idling runs whatever the clicks posted to the main looper before the test checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The files in "Video Editor" whose path there starts so. */
    private static File[] outputs(String start) {
        // Files are matched by name prefix inside the prefix's own folder. A start of
        // "Image/Image-" therefore lists the files in the Image subfolder whose names begin with
        // "Image-".
        File prefix = new File(MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/" + start);
        return prefix.getParentFile().listFiles((dir, name) -> name.startsWith(prefix.getName()));
    }

    private static File output(String start) {
        File[] files = outputs(start);
        // Requires exactly one match of more than 1000 bytes, so an extra match or a near-empty
        // file fails the test.
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 1000);
        return files[0];
    }

    private static double videoDuration(File file) throws Exception {
        return Double.parseDouble(TestVideo.probe(file, "format=duration"));
    }

    @Test
    public void gridOpensTheToolWithThePickedVideoAndItsHomeClosesTheGrid() {
        EditItemActivity grid = Robolectric.buildActivity(EditItemActivity.class).setup().get();
        GridView cells = grid.findViewById(R.id.gridEditItem);
        // 13 cells, one for each entry in EditItemClickListener.tools.
        assertEquals(13, cells.getAdapter().getCount());
        TextView name = cells.getAdapter().getView(12, null, cells).findViewById(R.id.txtname);
        assertEquals("Convert Video", name.getText().toString());
        // Position 12 is both the request code of the pick and the index of ConvertVideoActivity
        // in tools.
        cells.performItemClick(null, 12, 12);
        Intent pick = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Feeding the pick back with request code 12 makes the grid start that tool, with the
        // picked path in "key".
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, picked(video));
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(ConvertVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video, started.getStringExtra("key"));

        ConvertVideoActivity tool = Robolectric.buildActivity(ConvertVideoActivity.class, started).setup().get();
        // The tool's home item finishes it with a result. Fed back to the grid, that result
        // finishes the grid too.
        shadowOf(tool).clickMenuItem(R.id.action_home);
        assertTrue(tool.isFinishing());
        shadowOf(grid).receiveResult(started, shadowOf(tool).getResultCode(), null);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void slowAndFastChangeTheVideosLength() throws Exception {
        click(open(SlowMotionActivity.class), R.id.rb3x, R.id.btnMute);
        // The slow and fast outputs are compared within 0.2 s and 0.15 s of their expected
        // durations.
        assertEquals(5.0, videoDuration(output("Slow_")), 0.2);
        click(open(FastMotionActivity.class), R.id.rb2x, R.id.btnMute);
        assertEquals(0.66, videoDuration(output("Fast_")), 0.15);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gifMuteAndAudioKeepTheirStreams() throws Exception {
        click(open(GifActivity.class), R.id.btnMute);
        // probe prints one value per stream, so "gif" alone means the GIF has no audio stream.
        assertEquals("gif", TestVideo.probe(output("Gif"), "stream=codec_name"));
        click(open(MuteVideoActivity.class), R.id.btnMute);
        File muted = output("Mute_");
        // Likewise, a single "h264" shows that the muted file kept only its picture.
        assertEquals("h264", TestVideo.probe(muted, "stream=codec_name"));
        // scanned checks that the tool handed the file to the media scanner.
        assertTrue(TestVideo.scanned(muted));
        click(open(ExtractAudioActivity.class), R.id.btnExtractAudio);
        File audio = output("Audio_");
        assertTrue(audio.getName().endsWith(".aac"));
        assertEquals("aac", TestVideo.probe(audio, "stream=codec_name"));
        assertTrue(TestVideo.scanned(audio));
    }

    @Test
    public void resizeAndRotateSetTheFrameSize() throws Exception {
        click(open(CompressVideoActivity.class), R.id.rb640, R.id.btnMute);
        // The 640 option gives 640x480 whatever the source size.
        assertEquals("640,480", TestVideo.probe(output("Compress_"), "stream=width,height"));
        click(open(RotateVideoActivity.class), R.id.rb270, R.id.btnMute);
        // A 270-degree turn swaps the 320x240 frame to 240x320.
        assertEquals("240,320", TestVideo.probe(output("Rotate_"), "stream=width,height"));
    }

    @Test
    public void convertWritesEachContainerWithPictureAndSound() throws Exception {
        ConvertVideoActivity tool = open(ConvertVideoActivity.class);
        int[] options = {R.id.rbAvi, R.id.rb3gp, R.id.rbflv, R.id.rbmov, R.id.rbwmv, R.id.rbmkv};
        String[] extensions = {".avi", ".3gp", ".flv", ".mov", ".wmv", ".mkv"};
        // One tool instance runs all six conversions. Each output is deleted, so the next
        // output("Vid_") finds exactly one file.
        for (int i = 0; i < options.length; i++) {
            click(tool, options[i], R.id.btnMute);
            File file = output("Vid_");
            assertTrue(file.getName().endsWith(extensions[i]));
            String streams = TestVideo.probe(file, "stream=codec_type");
            // streams is passed as the failure message, so a failure shows what probe found.
            assertTrue(streams, streams.contains("video") && streams.contains("audio"));
            file.delete();
        }
    }

    @Test
    public void addAudioNeedsAPickedAudioAndPutsItUnderTheWholePicture() throws Exception {
        AddAudioActivity tool = open(AddAudioActivity.class);
        click(tool, R.id.btnMute);
        // Without a picked audio, the tool only shows a toast and writes no Mix_ file.
        assertEquals("Select Audio First", ShadowToast.getTextOfLatestToast());
        assertEquals(0, outputs("Mix_").length);

        String audio = MediaUtils.storageRootPath + "tone.aac";
        // A one-second 22050 Hz sine tone, made by the ffmpeg on the test machine's path.
        TestVideo.run("ffmpeg", "-f", "lavfi", "-i", "sine=duration=1:sample_rate=22050", audio);
        click(tool, R.id.btnAddAudio);
        Intent pick = shadowOf(tool).getNextStartedActivity();
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // picked(audio) returns through PathProvider as the tone's path.
        shadowOf(tool).receiveResult(pick, Activity.RESULT_OK, picked(audio));
        click(tool, R.id.btnMute);
        File mix = output("Mix_");
        // The mix keeps the h264 picture and takes the tone's codec and sample rate. It lasts 2 s,
        // the picture's length, rather than the 1 s of the tone.
        assertEquals("h264\naac", TestVideo.probe(mix, "stream=codec_name"));
        assertEquals("22050", TestVideo.probe(mix, "stream=sample_rate"));
        assertEquals(2.0, Double.parseDouble(TestVideo.probe(mix, "format=duration")), 0.1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageSavesThePlayPositionsFrameAndImageSeriesOneEachGivenSeconds() throws Exception {
        // The shadow retriever returns this 320x240 bitmap for time 0, so the saved image must
        // have that size.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.parse(video), 0,
                Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        click(open(ImageActivity.class), R.id.btnMute);
        assertEquals("320,240", TestVideo.probe(output("Image/Image-"), "stream=width,height"));

        ImageSeriesActivity series = open(ImageSeriesActivity.class);
        click(series, R.id.btnMute);
        // An empty seconds field gives a toast instead of extracting frames.
        assertEquals("Enter second..", ShadowToast.getTextOfLatestToast());
        ((EditText) series.findViewById(R.id.edtSecond)).setText("1");
        click(series, R.id.btnMute);
        // One frame per second from the clip gives two images.
        assertEquals(2, outputs("Image/ImageSeries_").length);
    }

    @Test
    public void closedToolsStopUpdatingThePlayPosition() {
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.parse(video), 1000,
                Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // Covers every tool, in the same order as EditItemClickListener.tools.
        Class<?>[] tools = {CropVideoActivity.class, TrimVideoActivity.class, SlowMotionActivity.class,
                FastMotionActivity.class, GifActivity.class, MuteVideoActivity.class, CompressVideoActivity.class,
                ExtractAudioActivity.class, AddAudioActivity.class, ImageActivity.class, ImageSeriesActivity.class,
                RotateVideoActivity.class, ConvertVideoActivity.class};
        for (Class<?> tool : tools) {
            ActivityController<?> screen = Robolectric.buildActivity((Class<? extends Activity>) tool,
                    new Intent().putExtra("key", video)).setup();
            click(screen.get(), R.id.btnvideoPlay);
            TextView position = screen.get().findViewById(R.id.txtDuration);
            // After destroy, the label is overwritten. Two idle seconds later it must still read
            // "closed", so no position update posted by the tool may run after its destruction.
            screen.pause().stop().destroy();
            position.setText("closed");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(tool.getSimpleName(), "closed", position.getText().toString());
        }
    }
}
