/*
 * Dialog button handler that cancels the clicked dialog on any button press; it holds a
 * VideoDeleteClickListener reference.
 */
package galaxy.videocompress.adapter;

import android.content.DialogInterface;

class VideoDeleteCancelListener implements DialogInterface.OnClickListener {
    final VideoDeleteClickListener owner;

    VideoDeleteCancelListener(VideoDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
