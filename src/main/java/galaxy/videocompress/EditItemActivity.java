/*
 * Shows a grid of editing tools and passes a media item to the tool the user chose. initGrid fills
 * ItemGridAdapter from two parallel lists of names and icons, and grid clicks go to
 * EditItemClickListener. A successful result under any request code other than 125 is treated as
 * carrying a content URI. That URI is turned into a file path and sent, under the extra "key", to
 * the class at that index of EditItemClickListener.tools, which is started with code 125. When
 * that tool returns RESULT_OK, this activity also returns RESULT_OK and finishes.
 */
package galaxy.videocompress;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import galaxy.videocompress.itemgrid.ItemGridAdapter;
import galaxy.videocompress.media.MediaUtils;

import java.util.ArrayList;

public class EditItemActivity extends BaseActivity {

    private GridView grid;

     void initGrid() {
        grid = (GridView) findViewById(R.id.gridEditItem);
        ItemGridAdapter adapter = new ItemGridAdapter(EditItemActivity.this, getItemNames(), getItemIcons());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new EditItemClickListener(this));

    }

     /**
      * Entry i is paired with icon i from getItemIcons, so both lists must keep the same order of
      * 13 entries.
      */
     ArrayList<String> getItemNames() {
        ArrayList<String> names = new ArrayList<>();
        names.add("Crop Video");
        names.add("Cut Video");
        names.add("Slow Video");
        names.add("Fast Video");
        names.add("Gif Video");
        names.add("Mute Video");
        names.add("Resize Video");
        names.add("Video to Audio");
        names.add("Video to Audio Mix");
        names.add("Video to Image");
        names.add("Video to Imageseries");
        names.add("Video to Rotate");
        names.add("Convert Video");
        return names;


    }

     /**
      * Same order as getItemNames. Adding or moving an entry in only one list shifts every later
      * name away from its icon.
      */
     ArrayList<Integer> getItemIcons() {
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.ic_crop_video);
        icons.add(R.drawable.ic_cut_video);
        icons.add(R.drawable.ic_slow_motion);
        icons.add(R.drawable.ic_video_fast_motion);
        icons.add(R.drawable.ic_video_gif);
        icons.add(R.drawable.ic_video_mute);
        icons.add(R.drawable.ic_video_resize);
        icons.add(R.drawable.ic_video_to_audio);
        icons.add(R.drawable.ic_video_to_audio_mix);
        icons.add(R.drawable.ic_video_to_image);
        icons.add(R.drawable.ic_video_to_image_series);
        icons.add(R.drawable.ic_video_to_rotate);
        icons.add(R.drawable.ic_convert_video);

        return icons;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                // 125 is the code used below to start a tool, so a successful tool run closes this
                // screen with RESULT_OK as well.
                case 125:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    // The request code is used directly as an index into
                    // EditItemClickListener.tools, so every request code other than 125 must be a
                    // valid index there.
                    Intent toolIntent = new Intent(this, EditItemClickListener.tools[requestCode]);
                    toolIntent.putExtra("key", MediaUtils.getRealPathFromUri(this, data.getData()));
                    startActivityForResult(toolIntent, 125);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_item);


        initGrid();
    }


}
