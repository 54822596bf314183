package galaxy.videocompress.edit_activity;

import android.widget.RadioGroup;

import galaxy.videocompress.R;

class ConvertFormatListener implements RadioGroup.OnCheckedChangeListener {
    final ConvertVideoActivity activity;

    ConvertFormatListener(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i != -1) {
            activity.optionGroup.setOnCheckedChangeListener(null);
            activity.optionGroup.clearCheck();
            activity.optionGroup.setOnCheckedChangeListener(activity.optionListener);

            if (i == R.id.rbAvi) {
                activity.selectedIndex = 1;
            } else if (i == R.id.rb3gp) {
                activity.selectedIndex = 2;
            } else if (i == R.id.rbflv) {
                activity.selectedIndex = 3;
            }
        }
    }
}
