package galaxy.videocompress.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import galaxy.videocompress.files.FileUtils;

import java.io.File;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String path = owner.adapter.paths.get(owner.position);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        // Removal is by value, so if the same path appears twice, only its first occurrence is
        // removed.
        owner.adapter.paths.remove(path);
        owner.adapter.notifyDataSetChanged();
        // The empty check lists the audio folder afresh rather than reading the adapter's own
        // list.
        if(FileUtils.listAudioFiles(FileUtils.videoFolderName).size() == 0) {
            Toast.makeText(owner.adapter.context, "No Video Found..", Toast.LENGTH_LONG).show();
        }
    }
}
