package galaxy.videocompress;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import galaxy.videocompress.media.MediaUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The edit tools' input: installs the ffmpeg asset the app's way, points the app at this test's
 * storage with its folders, and makes a 2 s 320x240 video with sound there.
 */
public class TestVideo {

    /** The host's media scanner: keeps each path that it is given once its file is written. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        static final Set<String> written = new HashSet<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                File file = new File(path);
                if (file.length() > 0) {
                    written.add(file.getPath());
                }
            }
        }
    }

    public static boolean scanned(File file) {
        return Scanner.written.contains(file.getPath());
    }

    public static String create() throws Exception {
        MediaUtils.storageRootPath = Environment.getExternalStorageDirectory() + "/";
        MediaUtils.createFolder(MediaUtils.videoFolderName + "/" + MediaUtils.imageFolderName);
        MediaUtils.installBinaries(new String[]{"ffmpeg"}, RuntimeEnvironment.getApplication().getAssets());
        String path = MediaUtils.storageRootPath + "test.mp4";
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:duration=2", "-f", "lavfi",
                "-i", "sine=duration=2", "-pix_fmt", "yuv420p", path);
        return path;
    }

    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return output;
    }

    /** ffprobe's values of the given entries, e.g. "stream=codec_name": one line a stream. */
    public static String probe(File file, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
    }
}
