/*
 * Cuts the span chosen on the trim screen into a timestamped Trim_ mp4 on a background thread. The
 * activity's startTime and endTime, in whole seconds, go to VideoConverter as decimal strings such
 * as "75" and "90", and the output is then media-scanned. A non-cancelable spinner covers the work
 * and a toast follows.
 */
package galaxy.videocompress.edit_activity;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import galaxy.videocompress.converter.VideoConverter;
import galaxy.videocompress.media.MediaUtils;

import java.util.Date;

class TrimVideoTask extends AsyncTask<Void, Void, Void> {
    final TrimVideoActivity activity;
    ProgressDialog progressDialog;
    private String outputPath;
    private Void processVideo(Void... params) {
        // Same second-resolution stamp as the other tasks; two trims within one second would share
        // a name.
        String timeStamp = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();
        outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Trim_" + timeStamp + ".mp4";

        VideoConverter.trimVideo(activity.videoPath, activity.startTime + "", activity.endTime + "", outputPath);

        String[] pathIn = {outputPath};
        String[] type = {"video/mp4"};
        MediaScannerConnection.scanFile(activity, pathIn, type, null);

        System.out.println("input = " + activity.videoPath);
        System.out.println("output = " + outputPath);
        return null;
    }


    TrimVideoTask(TrimVideoActivity activity) {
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
        // Shows the toast with the application context, where the other tasks pass the activity
        // itself.
        MediaUtils.showToast(activity.getApplicationContext(), "Done");
    }
}
