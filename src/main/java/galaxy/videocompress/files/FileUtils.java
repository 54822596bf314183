/*
 * Static helpers for media storage: folder names and an external-storage root path kept as public
 * static fields, a duration formatter, a marker-based substring extractor, and two methods that
 * collect .mp4 or .aac files from one folder under external storage. The methods share no state
 * with one another, and the two listing methods build their folder from the argument alone without
 * reading the static folder fields.
 */
package galaxy.videocompress.files;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileUtils {

    public static String videoFolderName = "Video Editor";
    public static String audioFolderName = "Audio";
    public static String imageFolderName = "Image";
    /**
     * This is computed once when the class loads and ends in a slash, so a folder name can be
     * appended directly.
     */
    public static String storageRootPath=Environment.getExternalStorageDirectory()+"/";

    /**
     * Formats time in milliseconds as mm:ss, prefixed with hours when non-zero.
     */
    public static String formatDuration(final long durationMs) {
        // Hours are not capped, while minutes and seconds come from remainders and stay below 60.
        // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, formatted as 1:02:05,
        // and 65,000 ms gives 01:05.
        int hours = (int) (durationMs / (1000 * 60 * 60));
        int minutes = (int) (durationMs % (1000 * 60 * 60)) / (1000 * 60);

        int seconds =
                (int) (((durationMs % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        return (hours > 0 ? hours + ":" : "")
                + ((minutes < 10) ? "0" + minutes : "" + minutes) + ":"
                + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    public static String substringBetween(final String str, final String open, final String close) {
        Log.e("Tag All Str",str+"  "+open+" "+close);
        if (str == null || open == null || close == null) {
            return null;
        }
        // Only the first open marker counts, and close is searched for after it. For "a[bc]d" with
        // "[" and "]", start is 1, end is 4 and the result is "bc". If either marker is missing,
        // the result is null.
        final int start = str.indexOf(open);
        if (start != -1) {
            final int end = str.indexOf(close, start + open.length());
            Log.e("TaG End","" );
            Log.e("Log substring end", String.valueOf(str.indexOf(close, start + open.length())) );
            if (end != -1) {
                Log.e("Log substring end 4", String.valueOf(str.substring(start + open.length(), end)));
                return str.substring(start + open.length(), end);
            }
        }
        return null;
    }

    public static ArrayList<String> listVideoFiles(String folderName){
        ArrayList<String> videoList = new ArrayList<String>();
        videoList.clear();
        File f = new File(Environment.getExternalStorageDirectory(), "/" + folderName);
        // listFiles returns null when the folder is absent or is not a directory, so the result is
        // then an empty list. Subfolders are printed but not searched.
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {//This is a File
                    System.out.println("File " + files[i].getName());
                    if (files[i].getName().contains(".mp4")&&files[i].length() > 1024) { // mp4 files larger than 1 KB
                        videoList.add(files[i].getPath());
                    }
                } else if (files[i].isDirectory()) {
                    System.out.println("Directory " + files[i].getName());
                }
            }
            // The kept paths end up in the reverse of the order that listFiles returned them.
            Collections.reverse(videoList);
        }
       return  videoList;
    }

    /**
     * This works like listVideoFiles, but it keeps names that contain .aac instead of .mp4.
     */
    public static ArrayList<String> listAudioFiles(String folderName){
        ArrayList<String> audioList = new ArrayList<String>();
        audioList.clear();
        File f = new File(Environment.getExternalStorageDirectory(), "/" + folderName);
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {//This is a File
                    System.out.println("File " + files[i].getName());
                    if (files[i].getName().contains(".aac")&&files[i].length() > 1024) { // aac files larger than 1 KB
                        audioList.add(files[i].getPath());
                    }
                } else if (files[i].isDirectory()) {
                    System.out.println("Directory " + files[i].getName());
                }
            }
            Collections.reverse(audioList);
        }
        return  audioList;
    }
}
