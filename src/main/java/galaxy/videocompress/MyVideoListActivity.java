/*
 * Lists the video files that FileUtils.listVideoFiles finds in FileUtils.videoFolderName, or shows
 * an empty-state text when there are none. loadVideoList rescans the folder for the check, the
 * adapter and each log line. Clicks and long clicks go to listener classes that receive this
 * activity.
 */
package galaxy.videocompress;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import galaxy.videocompress.adapter.VideoAdapter;
import galaxy.videocompress.files.FileUtils;

public class MyVideoListActivity extends BaseActivity
{

	ListView listView;
	TextView emptyText;
	/**
	 * Static flags shared across instances. onCreate clears listChanged after loading, and
	 * itemClicked is not touched here.
	 */
	public static boolean listChanged = false;
	public static boolean itemClicked = false;
	VideoAdapter videoAdapter;

	
	public void loadVideoList() {
		listView = (ListView) findViewById(R.id.lstfavouriteVideo);
		emptyText = (TextView) findViewById(R.id.novideotext);

		// When empty, the list is made invisible but still receives both listeners below.
		if (FileUtils.listVideoFiles(FileUtils.videoFolderName).size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			videoAdapter = new VideoAdapter(
					MyVideoListActivity.this,
					FileUtils.listVideoFiles(FileUtils.videoFolderName)
			);
			listView.setAdapter(videoAdapter);
		}
		System.out.println("DD--" + FileUtils.listVideoFiles(FileUtils.videoFolderName));
		System.out.println("DD--" + FileUtils.listVideoFiles(FileUtils.videoFolderName).size());

		listView.setOnItemClickListener(new VideoItemClickListener(this));

		listView.setOnItemLongClickListener(new VideoItemLongClickListener(this));

	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_video_list);

		loadVideoList();

		listChanged = false;

	}
	

}
