/*
 * Once the media scanner has indexed a file, this opens a share chooser. The chooser sends the
 * scanned content URI with the stored subject and MIME type.
 */
package galaxy.videocompress.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

class VideoScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final Context context;
    final String title;
    final String type;

    VideoScanCompletedListener(VideoAdapter adapter, String title) {
        this(adapter.context, title, "video/*");
    }

    VideoScanCompletedListener(Context context, String title, String type) {
        this.context = context;
        this.title = title;
        this.type = type;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        // EXTRA_STREAM carries the content URI that the scan returned, not a file path, so
        // receiving apps read the file through the media provider.
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(share, "Share using"));
    }
}
