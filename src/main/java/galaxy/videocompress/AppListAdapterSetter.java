/*
 * Runnable that, each time it runs, installs the given app list adapter on the activity's
 * moreAppsGrid, so the assignment can be handed off as a task.
 */
package galaxy.videocompress;

import galaxy.videocompress.adapter.AppListAdapter;

class AppListAdapterSetter implements Runnable {
    final MainActivity activity;
    final AppListAdapter adapter;

    AppListAdapterSetter(MainActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.moreAppsGrid.setAdapter(adapter);
    }
}
