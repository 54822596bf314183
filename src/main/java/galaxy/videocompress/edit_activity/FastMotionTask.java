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
    ProgressDialog p;

    FastMotionTask(FastMotionActivity activity) {
        this.activity = activity;
    }

    protected Void changeSpeed (Void... params) {
        String time = DateFormat.format("HH_mm_ss_dd_MM_yyyy",new Date()).toString();
        outputPath = MediaUtils.storageRootPath+MediaUtils.videoFolderName+"/Fast_"+time+".mp4";
        // smaller setpts factors compress the timestamps, so playback gets faster
        if (activity.selectedIndex == 1)
            activity.outputPath = "setpts=0.50*PTS";
        else if (activity.selectedIndex == 2)
            activity.outputPath = "setpts=0.33*PTS";
        else if (activity.selectedIndex == 3)
            activity.outputPath = "setpts=0.25*PTS";
        else if (activity.selectedIndex == 4)
            activity.outputPath = "setpts=0.20*PTS";
        else if (activity.selectedIndex == 5)
            activity.outputPath = "setpts=0.16*PTS";
        VideoConverter.changeSpeed (activity.videoPath,activity.outputPath, outputPath);
        MediaScannerConnection.scanFile(activity, new String[]{outputPath},new String[]{"video/mp4"},null);
        System.out.println("input = "+activity.videoPath);
        System.out.println("output = "+outputPath);

        return null;
    }
    protected void showDone (Void r) {
        try {
            p.dismiss();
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
    protected void onPostExecute(Void r) {
        showDone(r);
    }

    @Override
    protected void onPreExecute() {
        p = new ProgressDialog(activity);
        p.setIndeterminate(true);
        p.setCancelable(false);
        p.setMessage("Loading...");
        p.show();
    }



}
