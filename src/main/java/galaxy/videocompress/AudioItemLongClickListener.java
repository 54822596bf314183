package galaxy.videocompress;

import android.support.v7.a.t;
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
        t alertDialogBuilder = new t(activity);
        alertDialogBuilder.b("Are you sure to delete ?.");
        alertDialogBuilder.a(true);

        alertDialogBuilder.a("Yes",new AudioDeleteListener(this, position));

        alertDialogBuilder.b("No",new CancelDialogListener(this));

        alertDialogBuilder.b().show();
        return true;
    }
}
