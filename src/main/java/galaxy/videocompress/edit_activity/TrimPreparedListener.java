/*
 * Once the video is prepared, starts the one-second progress loop and sets the range seek bar to
 * span the whole clip, with its handles at both ends and a TrimRangeListener updating the time
 * labels.
 */
package galaxy.videocompress.edit_activity;

import android.media.MediaPlayer;

class TrimPreparedListener implements MediaPlayer.OnPreparedListener {
    final TrimVideoActivity activity;

    TrimPreparedListener(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.seekBar.postDelayed(activity.progressRunnable, 1000);

        activity.seekBar.setSeekBarChangeListener(new TrimRangeListener(this));
        activity.seekBar.setMaxValue(mp.getDuration());
        activity.seekBar.setLeftProgress(0);
        activity.seekBar.setRightProgress(mp.getDuration());
        // The handles must stay at least a tenth of the clip apart; for example, 6000 ms for a
        // 60000 ms video.
        activity.seekBar.setProgressMinDiff(mp.getDuration() / 10);
    }
}
