package galaxy.videocompress.adapter;

import android.support.v7.a.t;
import android.view.View;

class VideoDeleteClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    VideoDeleteClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        t alertDialogBuilder = new t(adapter.context);
        alertDialogBuilder.b("Are you sure to delete ?");
        alertDialogBuilder.a(true);
        alertDialogBuilder.a("DELETE",new VideoDeleteConfirmListener(this));
        alertDialogBuilder.b("CANCEL",new VideoDeleteCancelListener(this));
        alertDialogBuilder.b().show();
    }
}
