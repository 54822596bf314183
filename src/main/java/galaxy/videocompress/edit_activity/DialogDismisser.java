/*
 * Wraps a dialog in a Runnable, so that closing it can be posted or scheduled as a task.
 */
package galaxy.videocompress.edit_activity;

import android.app.Dialog;

class DialogDismisser implements Runnable {
    final ImageActivity activity;
    final Dialog dialog;

    DialogDismisser(ImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
