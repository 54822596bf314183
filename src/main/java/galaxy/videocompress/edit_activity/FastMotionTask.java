/*
 * Makes a sped-up copy of the activity's video as an MP4 named with the current time, on a
 * background thread. The speed choice is the activity's selectedIndex, set by
 * FastMotionSpeedListener. changeSpeed maps it to a setpts filter expression, stores that on the
 * activity and passes it to VideoConverter.changeSpeed. The dialog is shown in onPreExecute and
 * closed by showDone from onPostExecute.
 */
package galaxy.videocompress.edit_activity;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.util.Date;

import galaxy.videocompress.converter.VideoConverter;
import galaxy.videocompress.media.MediaUtils;

class FastMotionTask extends AsyncTask<Void ,Void,Void> {
    final FastMotionActivity activity;
    private String outputPath;
    ProgressDialog progressDialog;

    FastMotionTask(FastMotionActivity activity) {
        this.activity = activity;
    }

    protected Void changeSpeed (Void... params) {
        String time = DateFormat.format("HH_mm_ss_dd_MM_yyyy",new Date()).toString();
        outputPath = MediaUtils.storageRootPath+MediaUtils.videoFolderName+"/Fast_"+time+".mp4";
        // smaller setpts factors compress the timestamps, so playback gets faster
        if (activity.selectedIndex == 1)
            activity.speedFilter = "setpts=0.50*PTS";
        else if (activity.selectedIndex == 2)
            activity.speedFilter = "setpts=0.33*PTS";
        else if (activity.selectedIndex == 3)
            activity.speedFilter = "setpts=0.25*PTS";
        else if (activity.selectedIndex == 4)
            activity.speedFilter = "setpts=0.20*PTS";
        else if (activity.selectedIndex == 5)
            activity.speedFilter = "setpts=0.16*PTS";
        // Index 1 gives 0.50, so a 10 s clip plays in about 5 s, and index 5 gives 0.16, about 1.6
        // s. If selectedIndex is outside 1 to 5, speedFilter keeps whatever value the activity
        // already held.
        VideoConverter.changeSpeed (activity.videoPath,activity.speedFilter, outputPath);
        MediaScannerConnection.scanFile(activity, new String[]{outputPath},new String[]{"video/mp4"},null);
        System.out.println("input = "+activity.videoPath);
        System.out.println("output = "+outputPath);

        return null;
    }
    protected void showDone (Void result) {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the screen was destroyed meanwhile (e.g. rotated), and the dialog's window with it
        }
        Toast.makeText(activity, "Done", Toast.LENGTH_LONG).show();

    }

    @Override
    protected Void doInBackground(Void... params) {
        return changeSpeed(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showDone(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created here, on the UI thread, because showDone later dismisses this same
        // instance. setCancelable(false) keeps the back key from closing it before the work ends.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }



}
