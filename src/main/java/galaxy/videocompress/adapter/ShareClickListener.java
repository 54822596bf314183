/*
 * Click handler bound to one file path. A click passes the fixed label "Converted Video" and that
 * stored path to the favourite video adapter's rescanMedia.
 */
package galaxy.videocompress.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final FavouriteVideoAdapter adapter;
    final String path;

    ShareClickListener(FavouriteVideoAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View arg0) {

        adapter.rescanMedia("Converted Video", path);

    }
}
