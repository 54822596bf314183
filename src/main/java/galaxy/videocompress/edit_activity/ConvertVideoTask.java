/*
 * Converts the activity's video to another container on a background thread. The file extension
 * and VideoConverter method are picked from the activity's selectedIndex, as set by the two
 * convert radio listeners. A non-cancelable spinner shows first; the conversion and a media scan
 * run in doInBackground; then the spinner is dismissed and a toast is shown.
 */
package galaxy.videocompress.edit_activity;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.widget.Toast;

import galaxy.videocompress.converter.VideoConverter;
import galaxy.videocompress.media.MediaUtils;

import java.util.Date;

class ConvertVideoTask extends AsyncTask<Void, Void, Void> {
    final ConvertVideoActivity activity;
    ProgressDialog progressDialog;
    private String outputPath;

    ConvertVideoTask(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        progressDialog.setMessage("Loading...");
        progressDialog.show();

    }

    @Override
    protected Void doInBackground(Void... params) {
        return processVideo(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showDone(result);
    }

    protected void showDone(Void result) {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the screen was destroyed meanwhile (e.g. rotated), and the dialog's window with it
        }
        Toast.makeText(activity, "Done", Toast.LENGTH_LONG).show();
    }

    private Void processVideo(Void... params) {
        // Same hour_minute_second_day_month_year stamp as the other tasks, so Vid_ names are
        // unique only to the second.
        String timeStamp = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();

        // Each index fixes both the extension and the converter: 1 avi, 2 3gp, 3 flv, 4 mov, 5
        // wmv, 6 mkv. For example, index 5 writes Vid_<stamp>.wmv through convertToWmv.
        if (activity.selectedIndex == 1) {
            outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Vid_" + timeStamp + ".avi";

            VideoConverter.convertToAvi(activity.videoPath, outputPath);
        } else if (activity.selectedIndex == 2) {
            outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Vid_" + timeStamp + ".3gp";

            VideoConverter.convertTo3gp(activity.videoPath, outputPath);
        } else if (activity.selectedIndex == 3) {
            outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Vid_" + timeStamp + ".flv";

            VideoConverter.convertToFlv(activity.videoPath, outputPath);
        } else if (activity.selectedIndex == 4) {
            outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Vid_" + timeStamp + ".mov";

            VideoConverter.convertToMov(activity.videoPath, outputPath);
        } else if (activity.selectedIndex == 5) {
            outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Vid_" + timeStamp + ".wmv";

            VideoConverter.convertToWmv(activity.videoPath, outputPath);
        } else if (activity.selectedIndex == 6) {
            outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Vid_" + timeStamp + ".mkv";

            VideoConverter.convertToMkv(activity.videoPath, outputPath);
        } else {
            // With no option chosen, no conversion runs and this call does not set outputPath, so
            // the scan and log below see its previous value, which is null on a first run.
            Toast.makeText(activity.getApplicationContext(), "Select option", Toast.LENGTH_LONG).show();
        }
        String[] pathVideo = {outputPath};
        String[] type = null; // the scanner tells the type from the extension
        MediaScannerConnection.scanFile(activity, pathVideo, type, null);

        System.out.println("input = " + activity.videoPath);
        System.out.println("output = " + outputPath);
        return null;
    }
}
