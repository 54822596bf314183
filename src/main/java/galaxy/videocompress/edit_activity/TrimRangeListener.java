/*
 * Mirrors the seek bar's selected range into the start and end labels as mm:ss; for example, a
 * start of 75000 ms shows 01:15. The trim button later parses these labels back into seconds.
 */
package galaxy.videocompress.edit_activity;

import galaxy.videocompress.view.RangeChangeListener;

class TrimRangeListener implements RangeChangeListener {
    final TrimPreparedListener preparedListener;

    TrimRangeListener(TrimPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void onRangeChanged(int start, int end) {
        preparedListener.activity.minDurationText.setText(TrimVideoActivity.formatTime(start, true));
        preparedListener.activity.maxDurationText.setText(TrimVideoActivity.formatTime(end, true));
    }
}
