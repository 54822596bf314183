/*
 * Feeds a grid with icon-and-name cells built from two parallel lists. names sets the count, and
 * icons is read at the same position, so icons needs at least as many entries as names.
 */
package galaxy.videocompress.itemgrid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galaxy.videocompress.R;

import java.util.ArrayList;

public class ItemGridAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<String> names;
    ArrayList<Integer> icons;

    public ItemGridAdapter(Activity a, ArrayList<String> names, ArrayList<Integer> icons) {
        activity = a;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is only its position; callers identify cells by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid passes one, and list_appstore is inflated only
        // otherwise. Both views are therefore set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.imglogo)).setImageResource(icons.get(position));
        ((TextView) convertView.findViewById(R.id.txtname)).setText(names.get(position));
        return convertView;
    }
}
