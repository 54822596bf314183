/*
 * Handles the format radio group, which shares one selectedIndex with the container group. A pick
 * here clears the other group and stores 1, 2 or 3, values kept apart from that group's 4 to 6.
 */
package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class ConvertFormatListener implements RadioGroup.OnCheckedChangeListener {
    final ConvertVideoActivity activity;

    ConvertFormatListener(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId != -1) {
            // Detaching the container group's listener during clearCheck stops it from reacting
            // and clearing this group back; a -1 event from clearing is skipped by the guard
            // above.
            activity.optionGroup.setOnCheckedChangeListener(null);
            activity.optionGroup.clearCheck();
            activity.optionGroup.setOnCheckedChangeListener(activity.optionListener);

            if (checkedId == R.id.rbAvi) {
                activity.selectedIndex = 1;
            } else if (checkedId == R.id.rb3gp) {
                activity.selectedIndex = 2;
            } else if (checkedId == R.id.rbflv) {
                activity.selectedIndex = 3;
            }
        }
    }
}
