/*
 * Loads the app list for the exit screen: run fetches it synchronously. The loadApps callback then
 * copies the fetched links, icon URLs and names into the exit lists and asks the screen to show
 * its grid.
 */
package galaxy.videocompress;

import galaxy.videocompress.media.MediaUtils;

class ExitAppsLoader implements Runnable, AppListRequest.AppLoader {
    final Exit activity;

    ExitAppsLoader(Exit activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AppListRequest(activity.getString(R.string.app_list_url), this).send();
    }

    @Override
    public void loadApps() {
        // addAll appends, so a second load adds the entries again unless the exit lists were
        // emptied first.
        MediaUtils.exitAppLinks.addAll(MediaUtils.appLinks);
        MediaUtils.exitAppIconUrls.addAll(MediaUtils.appIconUrls);
        MediaUtils.exitAppNames.addAll(MediaUtils.appNames);
        activity.showAdGrid();
    }
}
