/*
 * Holds the title, duration, size, thumbnail, share and delete views of one video row, plus its
 * creating adapter.
 */
package galaxy.videocompress.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder {
    TextView title;
    TextView duration;
    TextView size;
    ImageView thumbnail;
    ImageView shareButton;
    ImageView deleteButton;
    final VideoAdapter adapter;

    public VideoViewHolder(VideoAdapter adapter) {
        this.adapter = adapter;
    }

}
