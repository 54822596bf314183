/*
 * Turns the checked speed radio button into activity.selectedIndex, from 1 for rb1x up to 5 for
 * rb5x. FastMotionTask later turns that index into a setpts factor.
 */
package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class FastMotionSpeedListener implements RadioGroup.OnCheckedChangeListener {
    final FastMotionActivity activity;

    FastMotionSpeedListener(FastMotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.rb1x) {
            activity.selectedIndex = 1;
        }else if (checkedId == R.id.rb2x) {
            activity.selectedIndex = 2;
        }else if (checkedId == R.id.rb3x) {
            activity.selectedIndex = 3;
        }else if (checkedId == R.id.rb4x) {
            activity.selectedIndex = 4;
        }else if (checkedId == R.id.rb5x) {
            // Any other id, such as -1 when the group is cleared, leaves selectedIndex unchanged.
            activity.selectedIndex = 5;
        }
    }
}
