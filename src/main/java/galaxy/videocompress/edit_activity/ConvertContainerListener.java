/*
 * Handles the container radio group, which shares one selectedIndex with the format group. A pick
 * here clears the other group and stores 4, 5 or 6, values kept apart from that group's 1 to 3.
 */
package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class ConvertContainerListener implements RadioGroup.OnCheckedChangeListener {
    final ConvertVideoActivity activity;

    ConvertContainerListener(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId != -1) {
            // The other group's listener is detached during clearCheck so that group cannot react
            // and clear this one in turn; the cleared state arrives as -1, which the guard
            // ignores.
            activity.formatGroup.setOnCheckedChangeListener(null);
            activity.formatGroup.clearCheck();
            activity.formatGroup.setOnCheckedChangeListener(activity.formatListener);

            if (checkedId == R.id.rbmov) {
                activity.selectedIndex = 4;
            } else if (checkedId == R.id.rbwmv) {
                activity.selectedIndex = 5;
            } else if (checkedId == R.id.rbmkv) {
                activity.selectedIndex = 6;
            }
        }
    }
}
