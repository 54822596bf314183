/*
 * Deletes a saved video after a confirmation. A long press remembers the position and shows a
 * Yes/No dialog, and this same object receives the dialog's button clicks.
 */
package galaxy.videocompress;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import galaxy.videocompress.files.FileUtils;

import java.io.File;

class VideoItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final MyVideoListActivity activity;
    int position;

    VideoItemLongClickListener(MyVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is kept in a field because the dialog's click arrives later through
        // onClick, which carries no position. A new long press before the answer overwrites it.
        this.position = position;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage("Are you sure to delete ?.");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Yes", this);
        alertDialogBuilder.setNegativeButton("No", this);
        alertDialogBuilder.create().show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The position indexes a fresh listing of the video folder. It hits the intended file
            // only when the shown list came from the same listing in the same order. loadVideoList
            // then rebuilds the list.
            new File(FileUtils.listVideoFiles(FileUtils.videoFolderName).get(position)).delete();
            activity.loadVideoList();
        } else {
            dialog.cancel();
        }
    }
}
