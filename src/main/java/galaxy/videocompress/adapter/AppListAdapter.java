package galaxy.videocompress.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import galaxy.videocompress.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    private Activity activity;
    private static LayoutInflater inflater = null;

    ArrayList<String> items = new ArrayList<String>();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> imageUrls = new ArrayList<String>();
    SparseBooleanArray selectedItems;

    int screenWidth;

    public AppListAdapter(Activity a, ArrayList<String> items, ArrayList<String> imageUrls,
                          ArrayList<String> titles) {
        activity = a;
        // The caller's lists are kept by reference, not copied, so later changes to them appear
        // after a data-set refresh.
        this.items = items;
        this.titles = titles;
        this.imageUrls = imageUrls;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems = new SparseBooleanArray(items.size());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than a list element; callers look data up in their own lists
        // by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        AppViewHolder holder;
        // A null convertView means no recycled cell is available. A new cell is then inflated and
        // its views cached in a holder tag; otherwise the cached holder is reused and only its
        // contents are replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.applist_item_splash2, parent, false);
            holder = new AppViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.name = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        holder.name.setText(titles.get(position));
        // The appicon placeholder shows until the image arrives. Loading into a recycled ImageView
        // replaces its earlier Glide request, so a reused cell does not keep a stale icon.
        Glide.with(activity)
                .load(imageUrls.get(position))
                .centerCrop().placeholder(R.drawable.appicon).crossFade()
                .into(holder.icon);
        System.gc();
        return convertView;

    }
}
