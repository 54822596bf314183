/*
 * Robolectric tests for the Exit screen, reached by pressing back on the home screen and driven
 * through its buttons, its grid of other apps and its offline state. Each test starts with empty
 * static MediaUtils lists, cleared by reusing HomeScreenTest's setup, and a test that starts a
 * list server has it stopped afterwards. openExit and returnResult must run in that order. The
 * first only peeks at the intent home started for a result and builds Exit from it. The second
 * takes that same intent and feeds Exit's result code back into home.
 */
package galaxy.videocompress;

import static galaxy.videocompress.HomeScreenTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import galaxy.videocompress.media.MediaUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Only the served-list test sets this; elsewhere it stays null, which stopServer checks for.
     */
    HttpServer server;

    @Before
    public void clearLists() {
        // The lists are static, so entries loaded in one test would otherwise carry into the next.
        new HomeScreenTest().clearLists();
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A zero delay frees the fixed port at once, so the next test's serve call does not
            // have to wait and retry.
            server.stop(0);
        }
    }

    /** Presses back on an online home screen and opens the Exit it starts for request 126. */
    private static Exit openExit(MainActivity home) {
        home.onBackPressed();
        // Peeking leaves the intent queued, so returnResult can take the same intent later.
        ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(Exit.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(126, started.requestCode);
        // setup runs Exit through create, start and resume, so its buttons and grid exist before
        // they are clicked.
        return Robolectric.buildActivity(Exit.class, started.intent).setup().get();
    }

    private static void returnResult(MainActivity home, Exit exit) {
        // Delivers Exit's result code to home as the answer to the intent it started; the data is
        // null because only the code is checked.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadowOf(exit).getResultCode(), null);
    }

    @Test
    public void yesClosesExitAndHome() {
        MainActivity home = startHome();
        Exit exit = openExit(home);
        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());
        // Home finishes only once the result arrives, so its check must come after returnResult.
        returnResult(home, exit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backIsIgnoredAndNoReturnsHome() {
        MainActivity home = startHome();
        Exit exit = openExit(home);
        // Back on Exit must not close it; only the No button does.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());
        returnResult(home, exit);
        assertFalse(home.isFinishing());
    }

    @Test
    public void onlineGridFromServedListOpensTappedLink() throws Exception {
        server = serve(LIST);
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        // The list loads off the main thread, so the test polls until the grid gets an adapter.
        await(() -> exit.moreAppsGrid.getAdapter() != null);
        assertEquals(Arrays.asList("market://one", "market://two"), MediaUtils.exitAppLinks);
        // Each served icon file name is expected to be joined onto the ICONS prefix.
        assertEquals(Arrays.asList(ICONS + "one.png", ICONS + "two.png"), MediaUtils.exitAppIconUrls);
        assertEquals(Arrays.asList("One", "Two"), MediaUtils.exitAppNames);
        assertEquals(2, exit.moreAppsGrid.getAdapter().getCount());
        // Tapping position 0 must start a view intent for the first entry's link.
        exit.moreAppsGrid.performItemClick(null, 0, 0);
        assertEquals("market://one", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineHidesGridCard() {
        // With no active network the card is hidden and no server is needed.
        goOffline();
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        assertEquals(View.GONE, exit.cardView.getVisibility());
    }
}
