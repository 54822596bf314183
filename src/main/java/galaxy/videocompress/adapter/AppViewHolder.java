/*
 * Plain holder for one app entry's icon image and name text.
 */
package galaxy.videocompress.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
    ImageView icon;
    TextView name;
}
