/*
 * Dialog button handler that cancels the clicked dialog regardless of which button was pressed; it
 * holds a DeleteClickListener reference.
 */
package galaxy.videocompress.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
