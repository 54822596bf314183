package galaxy.videocompress.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

class VideoDeleteClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    VideoDeleteClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        // This is the row's index when getView ran, which is valid until the list is redrawn.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.context);
        alertDialogBuilder.setMessage("Are you sure to delete ?");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("DELETE",new VideoDeleteConfirmListener(this));
        alertDialogBuilder.setNegativeButton("CANCEL",new VideoDeleteCancelListener(this));
        alertDialogBuilder.create().show();
    }
}
