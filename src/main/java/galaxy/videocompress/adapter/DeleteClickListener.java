package galaxy.videocompress.adapter;

import android.support.v7.a.t;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final FavouriteVideoAdapter adapter;
    final int position;

    DeleteClickListener(FavouriteVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        t alertDialogBuilder = new t(adapter.context);

        alertDialogBuilder.b("Are you sure to delete ?");
        alertDialogBuilder.a(true);

        alertDialogBuilder.a("DELETE",new DeleteConfirmListener(this));

        alertDialogBuilder.b("CANCEL",new DeleteCancelListener(this));

        alertDialogBuilder.b().show();
    }
}
