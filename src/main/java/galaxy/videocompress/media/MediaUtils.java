/*
 * Static helpers and shared state for media handling. Frame edge values and lists of app names,
 * icon URLs and links are public static fields that callers read and write directly. The methods
 * format durations, resolve a content Uri to a file path, save bitmaps as JPEG files under
 * storageRootPath, videoFolderName and imageFolderName, show toasts, extract bundled binaries and
 * then mark the ffmpeg file executable, and create folders under external storage.
 */
package galaxy.videocompress.media;

import android.content.Context;
import android.content.CursorLoader;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import galaxy.videocompress.binary.FileExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class MediaUtils {
    public static float frameLeft ;
    public static float frameTop ;
    public static float frameRight ;
    public static float frameBottom ;
    public static String deviceIdKey = "DEVICE_ID";
    public static String privacyPolicyLink;
    public static String moreAppsLink;
    public static ArrayList<String> appIconUrls = new ArrayList<String>();
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> appLinks = new ArrayList<String>();

    public static ArrayList<String> exitAppIconUrls = new ArrayList<>();
    public static ArrayList<String> exitAppNames = new ArrayList<>();
    public static ArrayList<String> exitAppLinks = new ArrayList<>();
    public static String videoFolderName = "Video Editor";
    public static String audioFolderName = "Audio";
    public static String imageFolderName = "Image";

    /**
     * This is evaluated once at class load and ends in a slash, so saveBitmap appends folder names
     * without adding a separator.
     */
    public static String storageRootPath=Environment.getExternalStorageDirectory()+"/";

    /**
     * Formats time in milliseconds as mm:ss, prefixed with hours when non-zero.
     */
    public static String formatDuration(final long durationMs) {
        int hours = (int) (durationMs / (1000 * 60 * 60));
        int minutes = (int) (durationMs % (1000 * 60 * 60)) / (1000 * 60);

        int seconds =
                (int) (((durationMs % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        return (hours > 0 ? hours + ":" : "")
                + ((minutes < 10) ? "0" + minutes : "" + minutes) + ":"
                + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    /**
     * Queries the _data column of the given content Uri and returns the
     * value of its first row.
     *
     * @param context The context.
     * @param contentUri The Uri to query.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        // Calling loadInBackground directly runs the query on the calling thread, so this call
        // blocks until the provider answers.
        cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read, and the cursor is closed before the path is returned.
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }
    public static String saveBitmap(Bitmap finalBitmap)
    {

        File dir = new File(storageRootPath+videoFolderName+"/"+imageFolderName);
        System.out.println("dir-"+dir);
        dir.mkdirs();
        Random r= new Random();
        // Two random parts are joined as text: the first is from 0 to 9999 and the second from 2
        // to 10001. Draws of 42 and 135 give Image-42137.jpg.
        String fname ="Image-"+  r.nextInt(10000) + (r.nextInt(10000) + 2) + ".jpg";
        File file = new File(dir, fname);
        // An existing file with the same random name is deleted first, so a name collision
        // replaces the older image.
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the bare file name is returned, without the folder. It is returned even when
        // writing failed and the exception was only printed.
        return fname;
    }
    /**
     * Shows a toast of specified message.
     */
    public static void showToast(final Context context, final String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Calls e.printStackTrace() on specified IOException.
     */
    public static void logException(final IOException e) {
        e.printStackTrace();
    }

    public static void installBinaries(String  [] binaryNames, AssetManager assetManager) {

            // Each asset is copied to a destination path under its own name. An IOException for
            // one binary is logged, and the loop moves on to the next.
            for (int i = 0; i < binaryNames.length; i++) {
                try {
                    String binaryName = binaryNames[i];
                    String dstPath = "/data/data/galaxy.videocompress/" + binaryName;

                    new FileExtractor(assetManager.open(binaryName), dstPath).extract();

                } catch (final IOException e) {

                    logException(e);

                }
            }

        try {
            // Set execution permissions...
            String path = "/data/data/galaxy.videocompress/ffmpeg";
            // The chmod always targets the ffmpeg file, whether or not ffmpeg was in binaryNames.
            // waitFor lets the chmod finish before the process is destroyed.
            String command[] = {"/system/bin/chmod", "755", path};
            ProcessBuilder pb = new ProcessBuilder(command);
            Process proc = pb.start();

            try {
                proc.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            proc.destroy();
        }
        catch (final IOException e) {
            logException(e);
        }
    }

    public static boolean createFolder( String folderName){
        boolean success=true;
        File file = new File(Environment.getExternalStorageDirectory(), "/" +folderName);
        // An existing folder makes the method return true. Otherwise mkdir creates one level, and
        // if the parent is missing, mkdirs creates the whole chain, for example both levels of
        // "Video Editor/Audio".
        if (!file.exists()) {
            file.mkdir();
            success = file.isDirectory() || file.mkdirs();
        } else {
            System.out.println("Can't create folder");
        }
        return  success;
    }
}
