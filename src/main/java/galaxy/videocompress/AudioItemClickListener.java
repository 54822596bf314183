package galaxy.videocompress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import galaxy.videocompress.files.FileUtils;

import java.io.File;

class AudioItemClickListener implements AdapterView.OnItemClickListener {
    final MyAudioListActivity activity;

    AudioItemClickListener(MyAudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // The position indexes a fresh listing of the audio folder, which relies on it having the
        // same order as the adapter's rows.
        String key = FileUtils.listAudioFiles(FileUtils.videoFolderName).get(position);
        MyAudioListActivity.itemClicked = true;
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        String audioPath = FileUtils.listAudioFiles(FileUtils.videoFolderName).get(position);
        Intent myIntent = new Intent();
        myIntent.setAction(android.content.Intent.ACTION_VIEW);
        // The file URI is labelled audio/mp3 whatever the file's extension is, and that type
        // decides which apps are offered.
        myIntent.setDataAndType(Uri.fromFile(new File(audioPath)), "audio/mp3");
        activity.startActivity(myIntent);
    }
}
