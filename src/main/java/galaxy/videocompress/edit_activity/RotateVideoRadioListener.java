/*
 * Stores the checked rotation button on the activity as a step count: 1 for rb90, 2 for rb180 and
 * 3 for rb270. Any other id, such as -1 when the group is cleared, leaves rotation as it was.
 */
package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class RotateVideoRadioListener implements RadioGroup.OnCheckedChangeListener {
    final RotateVideoActivity activity;

    RotateVideoRadioListener(RotateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.rb90) {
            activity.rotation = 1;
        }else if (checkedId == R.id.rb180) {
            activity.rotation = 2;
        }else if (checkedId == R.id.rb270) {
            activity.rotation = 3;
        }
    }
}
