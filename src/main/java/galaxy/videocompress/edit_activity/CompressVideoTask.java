/*
 * Compresses the activity's video to a chosen frame size on a background thread, between a
 * non-cancelable spinner in onPreExecute and a toast in onPostExecute. The size comes from the
 * activity's selectedIndex, set by CompressSizeListener, and is written back to the activity's
 * videoSize before VideoConverter runs.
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

class CompressVideoTask extends AsyncTask<Void, Void, Void> {
    final CompressVideoActivity activity;
    ProgressDialog progressDialog;
    private String outputPath;

    private Void processVideo(Void... params) {
        // Same hour_minute_second_day_month_year stamp as the other tasks, so Compress_ names are
        // unique only to the second.
        String timeStamp = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();
        outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Compress_" + timeStamp + ".mp4";

        // Maps the index to a WxH string; for example, index 2 gives "640x480". Any other index
        // leaves videoSize as it already was, so the converter gets whatever value the activity
        // held.
        if (activity.selectedIndex == 1) {
            activity.videoSize = "320x240";
        } else if (activity.selectedIndex == 2) {
            activity.videoSize = "640x480";
        } else if (activity.selectedIndex == 3) {
            activity.videoSize = "720x480";
        }

        VideoConverter.compressVideo(activity.videoPath, activity.videoSize, outputPath);

        System.out.println("input = " + activity.videoPath);
        System.out.println("output = " + outputPath);

        String[] pathOut = {outputPath};
        String[] type = {"video/mp4"};
        // Registers the output as video/mp4 so it appears in media listings; this runs only after
        // compressVideo has returned.
        MediaScannerConnection.scanFile(activity, pathOut, type, null);

        return null;
    }

    CompressVideoTask(CompressVideoActivity activity) {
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
}
