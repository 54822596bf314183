/*
 * Click handler bound to one file path. A click passes the label "Converted Video" and that path
 * to the video adapter's rescanMedia.
 */
package galaxy.videocompress.adapter;

import android.view.View;

class VideoShareClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final String path;

    VideoShareClickListener(VideoAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        adapter.rescanMedia("Converted Video", path);
    }
}
