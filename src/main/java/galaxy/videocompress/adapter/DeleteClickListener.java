package galaxy.videocompress.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final FavouriteVideoAdapter adapter;
    final int position;

    DeleteClickListener(FavouriteVideoAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is the row index at the time getView ran. After a deletion, the redraw
        // builds new listeners with updated indexes.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.context);

        alertDialogBuilder.setMessage("Are you sure to delete ?");
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton("DELETE",new DeleteConfirmListener(this));

        alertDialogBuilder.setNegativeButton("CANCEL",new DeleteCancelListener(this));

        alertDialogBuilder.create().show();
    }
}
