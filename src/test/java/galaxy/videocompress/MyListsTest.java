/*
 * Robolectric tests for the video and audio list screens: playing, sharing and deleting files that
 * each test writes into the Video Editor folder. Two shadows replace platform classes. One
 * completes every media scan at once. The other counts metadata retrievers that were given a file
 * and not released, so the tests can check that building rows leaves none open. Dialog answers go
 * through answer, which clicks a button on the latest dialog and then idles the main looper so its
 * handlers finish before the asserts.
 */
package galaxy.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import galaxy.videocompress.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyListsTest.ScanningShadow.class, MyListsTest.CountingRetriever.class})
public class MyListsTest {

    /** The host's media scanner: reports each file as scanned at once. */
    @Implements(MediaScannerConnection.class)
    public static class ScanningShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path gets a callback, with a file URI built from that path.
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    /** The retriever's stand-in: counts those given a file and not yet released. */
    @Implements(MediaMetadataRetriever.class)
    public static class CountingRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Static, so it sums over every retriever instance; zero means each one given a file was
         * released.
         */
        static int open;

        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            // Counts every file handed to a retriever before the shadow's own handling runs.
            open++;
            super.setDataSource(context, uri);
        }

        @Implementation
        protected void release() {
            // Only decrements; the shadow's own release is not called.
            open--;
        }
    }

    // Writes size zero bytes into Video Editor under external storage, creating the folder first,
    // and returns the file.
    private static File file(String name, int size) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Video Editor");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Contents are all zero; only name and length differ, and those are what the lists in
            // these tests separate on.
            out.write(new byte[size]);
        }
        return file;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the button's handler, and anything it posts, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoListPlaysSharesAndDeletesOnlyLargeMp4() throws Exception {
        // Only the two 2048-byte mp4 files are expected in the list, not the 100-byte mp4 or the
        // aac file, hence a count of 2.
        file("Cut_1.mp4", 2048);
        file("Cut_2.mp4", 2048);
        file("tiny.mp4", 100);
        file("sound.aac", 2048);
        MyVideoListActivity activity = Robolectric.buildActivity(MyVideoListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstfavouriteVideo);
        assertEquals(2, list.getAdapter().getCount());
        // The expected order comes from FileUtils.listVideoFiles, so the test assumes no sort of
        // its own.
        File first = new File(FileUtils.listVideoFiles("Video Editor").get(0));
        File second = new File(FileUtils.listVideoFiles("Video Editor").get(1));

        // Tapping position 1 plays the second file; its data is the bare path, not a file URI.
        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(second.getPath(), play.getData().toString());

        // populateItems creates the rows, so getChildAt returns real row views.
        shadowOf(list).populateItems();
        // Creating the rows must leave no retriever holding a file.
        assertEquals(0, CountingRetriever.open);
        list.getChildAt(0).findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Cancel keeps the file; the same button followed by OK deletes it and drops its row from
        // the adapter.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getCount());

        // A long press on the remaining row brings up the same delete choice.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(second.exists());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        // With no videos left the empty-list text is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.novideotext).getVisibility());
    }

    @Test
    public void audioListPlaysSharesAndDeletes() throws Exception {
        file("Audio_1.aac", 2048);
        file("Audio_2.aac", 2048);
        MyAudioListActivity activity = Robolectric.buildActivity(MyAudioListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstfavouriteVideo);
        shadowOf(list).populateItems();
        File first = new File(FileUtils.listAudioFiles("Video Editor").get(0));
        File second = new File(FileUtils.listAudioFiles("Video Editor").get(1));

        // Building the rows just now must leave no retriever open.
        assertEquals(0, CountingRetriever.open);

        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Audio plays from a file URI, unlike the bare path the video list uses.
        assertEquals(Uri.fromFile(second), play.getData());

        list.getChildAt(0).findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
        // Sharing the first row streams the first listed file as audio.
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getCount());

        // A long press then OK removes the last file and empties the adapter.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void emptyAudioListShowsText() {
        MyAudioListActivity activity = Robolectric.buildActivity(MyAudioListActivity.class).setup().get();
        // With no audio files the text is shown and the list is made invisible rather than gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.novideotext).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lstfavouriteVideo).getVisibility());
    }
}
