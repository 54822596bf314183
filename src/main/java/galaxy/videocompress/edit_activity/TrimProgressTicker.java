/*
 * Refreshes the trim screen's elapsed-time label once a second. Both branches repost the same
 * shared runnable on the seek bar, so the loop runs until onDestroy removes it; only the paused
 * branch also seeks to the current position.
 */
package galaxy.videocompress.edit_activity;

class TrimProgressTicker implements Runnable {
    final TrimVideoActivity activity;

    TrimProgressTicker(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.seekBar != null) {
            activity.durationText.setText(TrimVideoActivity.formatTime(activity.videoView.getCurrentPosition(), true));
        }
        if (activity.videoView.isPlaying()) {
            activity.seekBar.postDelayed(activity.progressRunnable, 1000);
        } else {
            activity.videoView.seekTo(activity.videoView.getCurrentPosition());
            activity.seekBar.postDelayed(activity.progressRunnable, 1000);
        }
    }
}
