package galaxy.videocompress;

import android.content.DialogInterface;
import android.widget.ListView;

import galaxy.videocompress.adapter.FavouriteVideoAdapter;
import galaxy.videocompress.files.FileUtils;

import java.io.File;

class AudioDeleteListener implements android.content.DialogInterface.OnClickListener {
    final AudioItemLongClickListener owner;
    final int position;

    AudioDeleteListener(AudioItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row position is looked up in a new listing. This relies on the listing order
        // matching the one shown when the row was long-pressed.
        String audioPath = FileUtils.listAudioFiles(FileUtils.videoFolderName).get(position);
        File file = new File(audioPath);
        if (file.exists()) {
            file.delete();
        }
        // A new adapter over a new listing replaces the old one, so the deleted file disappears
        // without the old list being edited.
        owner.activity.listView = (ListView) owner.activity.findViewById(R.id.lstfavouriteVideo);
        owner.activity.audioAdapter = new FavouriteVideoAdapter(owner.activity, FileUtils.listAudioFiles(FileUtils.videoFolderName));
        owner.activity.listView.setAdapter(owner.activity.audioAdapter);
    }
}
