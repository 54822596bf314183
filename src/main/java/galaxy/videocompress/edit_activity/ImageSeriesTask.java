/*
 * Exports a series of JPEG stills from the activity's video into the image subfolder, on a
 * background thread. The video path and the activity's secondsText go to
 * VideoConverter.extractImages. A dialog is shown in onPreExecute and is dismissed, with a toast,
 * in showDone after onPostExecute.
 */
package galaxy.videocompress.edit_activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.util.Date;

import galaxy.videocompress.converter.VideoConverter;
import galaxy.videocompress.media.MediaUtils;

class ImageSeriesTask extends AsyncTask<Void, Void, Void> {
    final ImageSeriesActivity activity;
    private String outputPath;
    ProgressDialog progressDialog;

    ImageSeriesTask(ImageSeriesActivity activity) {
        this.activity = activity;
    }

    protected Void createImageSeries(Void... params) {
        String time = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();
        // The %d stays in the string as written, placed before the time stamp. It is not formatted
        // here but passed unchanged to extractImages with the rest of the path.
        outputPath = MediaUtils.storageRootPath + MediaUtils.videoFolderName + "/" +MediaUtils.imageFolderName+"/ImageSeries_%d" + time + ".jpg";

        VideoConverter.extractImages(activity.videoPath, activity.secondsText, outputPath);
        System.out.println("input = " + activity.videoPath);
        System.out.println("output = " + outputPath);

        return null;
    }

    protected void showDone(Void result) {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the screen was destroyed meanwhile (e.g. rotated), and the dialog's window with it
        }
        // The toast follows any completed run, because the null result carries no outcome.
        Toast.makeText(activity, "Done", Toast.LENGTH_LONG).show();

    }

    @Override
    protected Void doInBackground(Void... params) {
        return createImageSeries(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showDone(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }


}
