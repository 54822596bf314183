/*
 * Runnable that sets the activity's backPressedOnce flag back to false every time it runs, for use
 * as a scheduled task.
 */
package galaxy.videocompress;

class ResetFlagRunnable implements Runnable {
    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
