package galaxy.videocompress;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class AudioItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyAudioListActivity activity;

    AudioItemLongClickListener(MyAudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        System.out.println("DDD-");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage("Are you sure to delete ?.");
        alertDialogBuilder.setCancelable(true);

        // The position is captured now, so the delete acts on the row that was pressed even though
        // the button is tapped later.
        alertDialogBuilder.setPositiveButton("Yes",new AudioDeleteListener(this, position));

        alertDialogBuilder.setNegativeButton("No",new CancelDialogListener(this));

        alertDialogBuilder.create().show();
        // Returning true consumes the long press, so no ordinary click fires for the same touch.
        return true;
    }
}
