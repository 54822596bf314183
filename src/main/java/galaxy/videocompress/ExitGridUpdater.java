/*
 * Runnable that attaches the given adapter to the exit screen's more-apps grid; changes to views
 * belong on the main thread.
 */
package galaxy.videocompress;

import galaxy.videocompress.adapter.AppStoreAdapter;

class ExitGridUpdater implements Runnable {
    final Exit activity;
    final AppStoreAdapter adapter;

    ExitGridUpdater(Exit activity, AppStoreAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.moreAppsGrid.setAdapter(adapter);
    }
}
