/*
 * Records the chosen output size in the compress activity's selectedIndex: 1, 2 or 3 for the three
 * radio buttons, which CompressVideoTask later maps to a WxH string. Any other id leaves the index
 * unchanged.
 */
package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class CompressSizeListener implements RadioGroup.OnCheckedChangeListener {
    final CompressVideoActivity activity;

    CompressSizeListener(CompressVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb320) {
            activity.selectedIndex = 1;
        } else if (checkedId == R.id.rb640) {
            activity.selectedIndex = 2;
        } else if (checkedId == R.id.rb720) {
            activity.selectedIndex = 3;
        }
    }
}
