/*
 * Produces a slowed-down copy of the activity's video on a background thread. The level set by
 * SlowMotionSpeedListener becomes a setpts filter, which is saved on the activity and passed with
 * the input and a timestamped Slow_ output path to VideoConverter. The result is media-scanned as
 * video/mp4, with a spinner shown before and a toast after.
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

class SlowMotionTask extends AsyncTask<Void, Void, Void> {
    final SlowMotionActivity activity;
    private String outputPath;
    ProgressDialog progressDialog;

    private Void processVideo(Void... params) {
        String timeStamp = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();
        outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/Slow_" + timeStamp + ".mp4";

        // setpts scales each frame's presentation time, so level 1 (1.5*PTS) stretches a 10 s clip
        // to 15 s and level 5 (3.5*PTS) stretches it to 35 s. The factor grows by 0.5 per level,
        // and levels outside 1 to 5 keep the previous speedFilter.
        if (activity.speed == 1) {
            activity.speedFilter = "setpts=1.5*PTS";
        } else if (activity.speed == 2) {
            activity.speedFilter = "setpts=2*PTS";
        } else if (activity.speed == 3) {
            activity.speedFilter = "setpts=2.5*PTS";
        } else if (activity.speed == 4) {
            activity.speedFilter = "setpts=3*PTS";
        } else if (activity.speed == 5) {
            activity.speedFilter = "setpts=3.5*PTS";
        }

        // The filter is read back from the activity field just set, so the activity keeps the last
        // filter used.
        VideoConverter.slowMotion(activity.videoPath, activity.speedFilter, outputPath);

        String[] pathOut = {outputPath};
        String[] type = {"video/mp4"};
        MediaScannerConnection.scanFile(activity, pathOut, type, null);

        System.out.println("input = " + activity.videoPath);
        System.out.println("output = " + outputPath);
        return null;
    }

    SlowMotionTask(SlowMotionActivity activity) {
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
