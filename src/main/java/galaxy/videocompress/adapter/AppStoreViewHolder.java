/*
 * Plain holder for one app store row's icon and name views.
 */
package galaxy.videocompress.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppStoreViewHolder {
    ImageView icon;
    TextView name;
}
