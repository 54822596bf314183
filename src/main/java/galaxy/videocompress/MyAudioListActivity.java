/*
 * Lists the audio files that FileUtils.listAudioFiles finds in FileUtils.videoFolderName, or shows
 * an empty-state text when there are none. loadAudioList scans the folder again for each check,
 * adapter and log line, so the results can differ if files change between calls. Item clicks and
 * long clicks go to listener classes that receive this activity.
 */
package galaxy.videocompress;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import galaxy.videocompress.adapter.FavouriteVideoAdapter;
import galaxy.videocompress.files.FileUtils;

public class MyAudioListActivity extends BaseActivity{

    ListView listView;
    TextView emptyText;
    /**
     * Static, so they are shared across instances. onCreate resets listChanged after each load,
     * while itemClicked is not set in this class.
     */
    public static boolean listChanged = false;
    public static boolean itemClicked = false;
    FavouriteVideoAdapter audioAdapter;


    public void loadAudioList() {
        listView = (ListView) findViewById(R.id.lstfavouriteVideo);
        emptyText = (TextView) findViewById(R.id.novideotext);

        // When empty, the text is shown and the list is hidden, but the list still gets its click
        // listeners below.
        if (FileUtils.listAudioFiles(FileUtils.videoFolderName).size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            audioAdapter = new FavouriteVideoAdapter(MyAudioListActivity.this, FileUtils.listAudioFiles(FileUtils.videoFolderName));
            listView.setAdapter(audioAdapter);
        }
        System.out.println("DD--" + FileUtils.listAudioFiles(FileUtils.videoFolderName));
        System.out.println("DD--" + FileUtils.listAudioFiles(FileUtils.videoFolderName).size());

        listView.setOnItemClickListener(new AudioItemClickListener(this));

        listView.setOnItemLongClickListener(new AudioItemLongClickListener(this));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_audio_list);

        loadAudioList();

        listChanged = false;

    }

}
