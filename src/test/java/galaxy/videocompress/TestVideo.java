package galaxy.videocompress;

import android.os.Environment;

import galaxy.videocompress.media.MediaUtils;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

/**
 * The edit tools' input: installs the ffmpeg asset the app's way, points the app at this test's
 * storage with its folders, and makes a 2 s 320x240 video with sound there.
 */
public class TestVideo {

    public static String create() throws Exception {
        MediaUtils.storageRootPath = Environment.getExternalStorageDirectory() + "/";
        MediaUtils.createFolder(MediaUtils.videoFolderName + "/" + MediaUtils.imageFolderName);
        MediaUtils.installBinaries(new String[]{"ffmpeg"},
                RuntimeEnvironment.getApplication().getAssets().open("ffmpeg"));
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
