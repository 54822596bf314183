/*
 * Fetches the app list for the home screen synchronously when run; its loadApps callback asks the
 * home screen to show its ad grid.
 */
package galaxy.videocompress;

class MainAppsLoader implements Runnable, AppListRequest.AppLoader {
    final MainActivity activity;

    MainAppsLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AppListRequest(activity.getString(R.string.app_list_url), this).send();
    }

    @Override
    public void loadApps() {
        activity.showAdGrid();
    }
}
