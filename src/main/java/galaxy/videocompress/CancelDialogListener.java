/*
 * Dialog button handler that cancels the clicked dialog whichever button was pressed; it holds an
 * audio long-click listener reference.
 */
package galaxy.videocompress;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final AudioItemLongClickListener owner;

    CancelDialogListener(AudioItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
