package galaxy.videocompress;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import galaxy.videocompress.media.MediaUtils;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    AppItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // The position indexes MediaUtils.appLinks, which the app-list response handler fills in
        // the same order as the names and icons. A position outside that list throws.
        Uri myUri = Uri.parse(MediaUtils.appLinks.get(position));

        Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
        try
        {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // The toast takes the place of the ActivityNotFoundException that startActivity throws
            // when no app can open the link.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
