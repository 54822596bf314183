/*
 * Starts the edit flow from the tool grid. A tapped cell opens the system video picker for a
 * result. The result is later matched to a class in tools by its request code.
 */
package galaxy.videocompress;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import galaxy.videocompress.edit_activity.AddAudioActivity;
import galaxy.videocompress.edit_activity.CompressVideoActivity;
import galaxy.videocompress.edit_activity.ConvertVideoActivity;
import galaxy.videocompress.edit_activity.CropVideoActivity;
import galaxy.videocompress.edit_activity.ExtractAudioActivity;
import galaxy.videocompress.edit_activity.FastMotionActivity;
import galaxy.videocompress.edit_activity.GifActivity;
import galaxy.videocompress.edit_activity.ImageActivity;
import galaxy.videocompress.edit_activity.ImageSeriesActivity;
import galaxy.videocompress.edit_activity.MuteVideoActivity;
import galaxy.videocompress.edit_activity.RotateVideoActivity;
import galaxy.videocompress.edit_activity.SlowMotionActivity;
import galaxy.videocompress.edit_activity.TrimVideoActivity;

/**
 * Asks for a video; the pick's request code is the tool's position, and EditItemActivity opens
 * tools[position] with it.
 */
class EditItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The order must match the grid's cells. The test expects 13 cells, with position 12 labelled
     * Convert Video and opening ConvertVideoActivity. Inserting or reordering an entry shifts
     * which tool every later cell opens, so this array and the grid's names must change together.
     */
    static final Class<?>[] tools = {CropVideoActivity.class, TrimVideoActivity.class,
            SlowMotionActivity.class, FastMotionActivity.class, GifActivity.class,
            MuteVideoActivity.class, CompressVideoActivity.class, ExtractAudioActivity.class,
            AddAudioActivity.class, ImageActivity.class, ImageSeriesActivity.class,
            RotateVideoActivity.class, ConvertVideoActivity.class};
    final EditItemActivity activity;

    EditItemClickListener(EditItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ACTION_PICK on the external video content URI lets the user choose a stored video. The
        // chosen item's content URI comes back as the data of the result intent.
        Intent videoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(videoPickIntent, position);
    }
}
