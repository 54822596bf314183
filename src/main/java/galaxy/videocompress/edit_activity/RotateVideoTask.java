/*
 * Rotates the activity's video on a background thread. The activity's rotation value becomes a
 * transpose filter string, which is stored back on the activity and passed to VideoConverter with
 * the input and a timestamped Rotate_ output path; the file is then media-scanned. A
 * non-cancelable spinner covers the work and a toast follows.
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

class RotateVideoTask extends AsyncTask<Void, Void, Void> {
    final RotateVideoActivity activity;
    ProgressDialog progressDialog;
    private String outputPath;
    private Void processVideo(Void... params) {
        String timeStamp = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();
        outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Rotate_" + timeStamp + ".mp4";

        // In ffmpeg filter syntax, transpose=1 turns 90 degrees clockwise and transpose=2 turns 90
        // degrees counter-clockwise, so rotation 2 chains two of them for 180 degrees. Other
        // rotation values leave rotateFilter as it was.
        if (activity.rotation == 1) {
            activity.rotateFilter = "transpose=1";
        } else if (activity.rotation == 2) {
            activity.rotateFilter = "transpose=2,transpose=2";
        } else if (activity.rotation == 3) {
            activity.rotateFilter = "transpose=2";
        }
        VideoConverter.rotateVideo(activity.videoPath, activity.rotateFilter, outputPath);

        String[] pathOut = {outputPath};
        // The type is given explicitly as video/mp4, matching the .mp4 name chosen above.
        String[] type = {"video/mp4"};
        MediaScannerConnection.scanFile(activity, pathOut, type, null);

        System.out.println("input = " + activity.videoPath);
        System.out.println("output = " + outputPath);
        return null;
    }

    RotateVideoTask(RotateVideoActivity activity) {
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
