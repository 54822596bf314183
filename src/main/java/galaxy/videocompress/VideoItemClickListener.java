package galaxy.videocompress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import galaxy.videocompress.files.FileUtils;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final MyVideoListActivity activity;

    VideoItemClickListener(MyVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes a fresh listing of the video folder, so it assumes the adapter
        // shows the files in the same order.
        String key = FileUtils.listVideoFiles(FileUtils.videoFolderName).get(position);
        MyVideoListActivity.itemClicked = true;
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        String videoPath = FileUtils.listVideoFiles(FileUtils.videoFolderName).get(position);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoPath));
        // setDataAndType overwrites the data given to the constructor. Both URIs come from the
        // same list element, so the effective change is the added MIME type.
        myIntent.setDataAndType(Uri.parse(key), "video/*");
        activity.startActivity(myIntent);
    }
}
