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

public class AppStoreAdapter extends BaseAdapter {
    private Activity activity;
    private static LayoutInflater inflater = null;

    ArrayList<String> items = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    SparseBooleanArray selectedItems;

    int screenWidth;

    public AppStoreAdapter(Activity a, ArrayList<String> p_items, ArrayList<String> urls,
                           ArrayList<String> titles) {
        activity = a;
        // All three lists are held by reference, so callers that change them must refresh the
        // adapter for the change to show.
        items = p_items;
        this.titles = titles;
        imageUrls = urls;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems = new SparseBooleanArray(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; data is read by index from the caller's lists.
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
        AppStoreViewHolder holder;
        // Inflation and view lookup happen only when no recycled row is passed in; otherwise the
        // holder from the tag is refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore, parent, false);
            holder = new AppStoreViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.name = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (AppStoreViewHolder) convertView.getTag();
        }
        holder.name.setText(titles.get(position));
        // Only a placeholder is set here, with no crop or cross-fade, unlike the app grid adapter.
        Glide.with(activity)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.appicon)
                .into(holder.icon);
        System.gc();
        return convertView;

    }

}
