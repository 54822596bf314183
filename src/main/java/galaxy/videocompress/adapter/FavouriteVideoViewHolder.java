/*
 * Holds the title, duration, size, thumbnail, share and delete views of one favourite video row,
 * plus the adapter it was created with.
 */
package galaxy.videocompress.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FavouriteVideoViewHolder {
    TextView title;
    TextView duration;
    TextView size;
    ImageView thumbnail;
    ImageView shareButton;
    ImageView deleteButton;
    final FavouriteVideoAdapter adapter;

    public FavouriteVideoViewHolder(FavouriteVideoAdapter adapter) {
        this.adapter = adapter;
    }

}
