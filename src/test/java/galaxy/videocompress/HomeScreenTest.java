/*
 * Robolectric tests for MainActivity. They cover its startup work, its buttons, the served app
 * list and its grid, the options menu, offline behaviour, back handling, permission results and
 * the registration broadcast. The static helpers are shared with ExitTest: serve answers every
 * HTTP request on a fixed local port with one body, await idles the main looper until a condition
 * holds, goOffline removes the active network, and startHome builds a fully set-up activity. The
 * static MediaUtils lists and links are reset before each test because the loaders write into
 * them. A test that serves a list must have its server stopped afterwards so the port is free
 * again.
 */
package galaxy.videocompress;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import galaxy.videocompress.adapter.AppListAdapter;
import galaxy.videocompress.gcm_notification.RegistrationIntentService;
import galaxy.videocompress.media.MediaUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The prefix the app is expected to put before each served icon file name.
     */
    static final String ICONS = "http://catalog.example/diversity2/images/";
    /**
     * A JSON list with a more-apps link, a privacy link to this test server's privacy path, and
     * two entries. The tests expect each entry's name, link and icon to land in the MediaUtils
     * lists in order.
     */
    static final String LIST = "{\"ac_link\":\"market://more\",\"privacy_link\":\"http://localhost:8765/privacy\",\"data\":["
            + "{\"application_name\":\"One\",\"application_link\":\"market://one\",\"icon\":\"one.png\"},"
            + "{\"application_name\":\"Two\",\"application_link\":\"market://two\",\"icon\":\"two.png\"}]}";
    /**
     * Only the tests that serve a list set this; stopServer skips it when it is null.
     */
    HttpServer server;

    @Before
    public void clearLists() {
        // Arrays.asList wraps the six static lists themselves, so clear empties the real lists
        // that the loaders fill.
        for (List<String> list : Arrays.asList(MediaUtils.appLinks, MediaUtils.appIconUrls, MediaUtils.appNames,
                MediaUtils.exitAppLinks, MediaUtils.exitAppIconUrls, MediaUtils.exitAppNames)) {
            list.clear();
        }
        // Both links are static too, so they are reset; a test then sees only what its own loader
        // or code sets.
        MediaUtils.moreAppsLink = MediaUtils.privacyPolicyLink = null;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Plays the app-list server on this machine, answering every request with body. */
    static HttpServer serve(String body) throws Exception {
        HttpServer server = null;
        // Tries up to 101 times with 200 ms pauses, about 20 s in all, then rethrows the last
        // BindException.
        for (int i = 0; server == null; i++) {
            try {
                // A backlog of 0 lets the system choose its default queue length.
                server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
            } catch (BindException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(200); // another run on this machine holds the port
            }
        }
        // Every path gets the same body, so the list request and the privacy page both return it.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // The byte length, not the character count, is declared, so the declared size matches
            // what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing the exchange finishes the response and releases its connection.
            exchange.close();
        });
        // With no executor set, requests are handled on the server's own thread, apart from the
        // test thread.
        server.start();
        return server;
    }

    /** Runs the main looper until done holds (the loader threads post to it), 10 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms. On timeout it returns quietly, so callers assert
        // afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling runs the callbacks that worker threads posted to the paused main looper;
            // sleeping alone would never deliver them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app's connectivity checks see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static MainActivity startHome() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startInstallsFfmpegMakesFoldersAndAsksPermissions() {
        File ffmpeg = new File("/data/data/galaxy.videocompress/ffmpeg");
        // Deleting first ensures that this start installs the binary, not an earlier test.
        ffmpeg.delete();
        MainActivity activity = startHome();
        // A non-empty, executable file shows that the asset was copied and marked executable.
        assertTrue(ffmpeg.length() > 0 && ffmpeg.canExecute());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Video Editor/Image").isDirectory());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // deniedPermissionsShowRationaleWhoseOkClosesTheApp replays this same request code 2 and
        // these two permissions.
        assertEquals(2, request.requestCode);
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, CAMERA), Arrays.asList(request.requestedPermissions));
        // The banner is hidden because this test keeps the default connected network, unlike
        // offlineShowsBannerAndLinksNeedNetwork.
        assertEquals(View.GONE, activity.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void buttonsOpenEditVideosAndAudiosWithNoAdServed() {
        MainActivity activity = startHome();
        // Buttons and the screens they should open are paired by index.
        int[] buttons = {R.id.btnOpenGallery, R.id.btnOpenVideo, R.id.btnAudio};
        Class<?>[] screens = {EditItemActivity.class, MyVideoListActivity.class, MyAudioListActivity.class};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void servedListFillsGridWhoseTapOpensTheLink() throws Exception {
        server = serve(LIST);
        MainActivity activity = startHome();
        // The list loads on another thread and the adapter is posted, so polling is needed.
        await(() -> activity.moreAppsGrid.getAdapter() != null);
        AppListAdapter adapter = (AppListAdapter) activity.moreAppsGrid.getAdapter();
        assertEquals(2, adapter.getCount());
        // imageUrls is private to AppListAdapter, so reflection reads it to check the URLs built
        // from ICONS.
        Field icons = AppListAdapter.class.getDeclaredField("imageUrls");
        icons.setAccessible(true);
        assertEquals(Arrays.asList(ICONS + "one.png", ICONS + "two.png"), icons.get(adapter));
        View item = adapter.getView(1, null, activity.moreAppsGrid);
        assertEquals("Two", ((TextView) item.findViewById(R.id.txtname)).getText().toString());
        // The grid's listener gets position 1, which must open the second entry's link.
        activity.moreAppsGrid.performItemClick(item, 1, 1);
        assertEquals("market://two", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void malformedListLeavesListsEmptyAndGridUnset() throws Exception {
        server = serve("<html>not a list</html>");
        MainActivity activity = startHome();
        // Running the loader directly on this thread means its parse is done before the asserts.
        // The HTML body is not a JSON list, so every list must stay empty.
        new MainAppsLoader(activity).run();
        // Drains anything the loader posted, so an adapter set from the main thread would be
        // visible to the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaUtils.appLinks.isEmpty() && MediaUtils.appIconUrls.isEmpty() && MediaUtils.appNames.isEmpty());
        assertNull(activity.moreAppsGrid.getAdapter());
    }

    @Test
    public void menuOnlineSharesRatesAndOpensServedLinks() throws Exception {
        server = serve(LIST);
        MainActivity activity = startHome();
        await(() -> activity.moreAppsGrid.getAdapter() != null);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.share);
        // Without read permission on storage, share only asks for it with code 22.
        assertEquals(22, shadow.getLastRequestedPermission().requestCode);
        // Once the permission is granted, the next share builds a chooser whose target carries an
        // image stream.
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        shadow.clickMenuItem(R.id.share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // a media store that takes no image: the link alone is shared
        Robolectric.setupContentProvider(EditToolsTest.PathProvider.class, "media");
        shadow.clickMenuItem(R.id.share);
        Intent link = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(link.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text must contain the app's own package id.
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains("id=galaxy.videocompress"));
        shadow.clickMenuItem(R.id.rate);
        // Rate needs no served list: the test expects a link built from the package name.
        assertEquals("market://details?id=galaxy.videocompress", shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.more);
        // More must open the ac_link value from the served list.
        assertEquals("market://more", shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.privacy_policy);
        // Building WebActivity from the started intent shows which page it actually loads.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadow.getNextStartedActivity()).setup().get();
        // The WebView is expected as the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8765/privacy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsBannerAndLinksNeedNetwork() {
        goOffline();
        MainActivity activity = startHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());
        // No list loads offline, so the links are set by hand; the menu entries then have a target
        // but must still refuse it.
        MediaUtils.moreAppsLink = "market://more";
        MediaUtils.privacyPolicyLink = "http://localhost:8765/privacy";
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.more);
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Each of the two refused entries shows its own toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Rate still opens a link while offline.
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=galaxy.videocompress", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOfflineWarnsAndClosesOnlyOnSecondPressWithinFiveSeconds() {
        goOffline();
        MainActivity activity = startHome();
        // The first press only warns and does not close.
        activity.onBackPressed();
        assertEquals("Please Click BACK Again to Exit", ShadowToast.getTextOfLatestToast());
        // Advancing the clock 5 s lets the warning window lapse, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second press inside the window closes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsShowRationaleWhoseOkClosesTheApp() {
        MainActivity activity = startHome();
        String[] asked = {WRITE_EXTERNAL_STORAGE, CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With no rationale to show, a denial only shows a toast.
        activity.onRequestPermissionsResult(2, asked, denied);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        // Once a rationale should be shown for CAMERA, each denial opens a dialog instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // First Cancel, then OK. The activity must still be open before each round, so only the
        // positive answer closes it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(activity.isFinishing());
            activity.onRequestPermissionsResult(2, asked, denied);
            ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
            // Runs any work the click handler posted before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationBroadcastReachesResumedHome() throws Exception {
        MainActivity activity = startHome();
        // Starting home is expected to have started the registration service.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Running the service by hand sends the broadcast that the resumed home should receive.
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().startCommand(0, 1);
        // The receiver is only seen through its log line under the MainActivity tag.
        BooleanSupplier heard = () -> ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.contains("registrationComplete"));
        await(heard);
        // await does not fail on timeout, so the condition is checked once more here.
        assertTrue(heard.getAsBoolean());
    }
}
