package galaxy.videocompress.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import galaxy.videocompress.R;
import galaxy.videocompress.files.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> paths;
	private static LayoutInflater inflater = null;

	public VideoAdapter(Activity mainActivity, ArrayList<String> paths) {
		this.paths = paths;
		context = mainActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	public void rescanMedia(final String title, String path) {
		// The scan runs asynchronously; the listener receives the given title together with the
		// scanned path and URI.
		MediaScannerConnection.scanFile(
				context,
				new String[] {
						path
				}, null, new VideoScanCompletedListener(this, title));
	}



	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row and holder are created on every call and convertView is not reused, so nothing
		// is cached between calls.
		VideoViewHolder holder = new VideoViewHolder(this);
		View rowView = inflater.inflate(R.layout.list_favouritevideo, null);
		holder.title = (TextView) rowView.findViewById(R.id.textView1);
		holder.duration = (TextView) rowView.findViewById(R.id.txtTime);
		holder.size = (TextView) rowView.findViewById(R.id.txtSize);
		holder.thumbnail = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.shareButton = (ImageView) rowView.findViewById(R.id.btnShare);
		holder.deleteButton = (ImageView) rowView.findViewById(R.id.btnDelete);


		final String path = paths.get(position);
		Log.e("Log Adapter Video:- ", path);

		// The title comes from FileUtils.substringBetween bounded by the folder marker and the
		// .mp4 suffix.
		String fileName =  FileUtils.substringBetween(path, "Video Editor/",".mp4");
		// The length in bytes becomes whole KiB by truncation, for example 52,428,800 bytes gives
		// 51200.
		int file_size = (int) (new File(path).length()/1024);

		// Values above 1024 KiB are divided again, so 51200 shows as 50MB; 1024 or less stays in
		// KB.
		if(file_size>1024)
			holder.size.setText(file_size/1024+"MB");
		else
			holder.size.setText(file_size+"KB");

		holder.shareButton.setOnClickListener(new VideoShareClickListener(this, path));

		// The listener keeps this row's current index, which is refreshed when rows are rebuilt
		// after a deletion.
		holder.deleteButton.setOnClickListener(new VideoDeleteClickListener(this, position));

		try
		{
			// The finally block frees the retriever before control reaches the outer catch, on
			// success and on failure.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(context, Uri.parse(path));
				// Duration is read in milliseconds. A null value makes parseLong throw, and the
				// row then shows 00:00.
				long time = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				holder.duration.setText(FileUtils.formatDuration(time));
			} finally {
				retriever.release();
			}
		}
		catch(Exception e)
		{
			holder.duration.setText("00:00");
			e.printStackTrace();
		}


		holder.title.setText(fileName);
		// Glide decodes a frame from the local video path to use as the thumbnail, scaled to fit
		// the view.
		Glide.with(context).load(path).fitCenter().into(holder.thumbnail);


		return rowView;
	}
}
