package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class ConvertContainerListener implements RadioGroup.OnCheckedChangeListener {
    final ConvertVideoActivity activity;

    ConvertContainerListener(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i != -1) {
            activity.formatGroup.setOnCheckedChangeListener(null);
            activity.formatGroup.clearCheck();
            activity.formatGroup.setOnCheckedChangeListener(activity.formatListener);

            if (i == R.id.rbmov) {
                activity.selectedIndex = 4;
            } else if (i == R.id.rbwmv) {
                activity.selectedIndex = 5;
            } else if (i == R.id.rbmkv) {
                activity.selectedIndex = 6;
            }
        }
    }
}
