/*
 * Stores the chosen slow-motion level, 1 to 5, in the activity's speed field for SlowMotionTask to
 * map to a filter; a higher number means slower playback there. Ids other than the five buttons
 * leave speed unchanged.
 */
package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class SlowMotionSpeedListener implements RadioGroup.OnCheckedChangeListener {
    final SlowMotionActivity activity;

    SlowMotionSpeedListener(SlowMotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb1x) {
            activity.speed = 1;
        } else if (checkedId == R.id.rb2x) {
            activity.speed = 2;
        } else if (checkedId == R.id.rb3x) {
            activity.speed = 3;
        } else if (checkedId == R.id.rb4x) {
            activity.speed = 4;
        } else if (checkedId == R.id.rb5x) {
            activity.speed = 5;
        }
    }
}
