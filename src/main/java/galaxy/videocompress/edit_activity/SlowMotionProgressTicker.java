/*
 * Ticks every 100 ms on the slow-motion screen's handler, mirroring the video's position and
 * duration in the seek bar and the formatted position in the time label. Each run reposts itself
 * until removed.
 */
package galaxy.videocompress.edit_activity;

import galaxy.videocompress.media.MediaUtils;

class SlowMotionProgressTicker implements Runnable {
        final SlowMotionActivity activity;

        SlowMotionProgressTicker(SlowMotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.seekBar.setProgress(activity.videoView.getCurrentPosition());
            activity.seekBar.setMax(activity.videoView.getDuration());
            activity.handler.postDelayed(this, 100);
            activity.durationText.setText(MediaUtils.formatDuration(activity.videoView.getCurrentPosition()));
        }
    }
