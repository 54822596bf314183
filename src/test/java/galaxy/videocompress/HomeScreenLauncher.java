/*
 * Builds the home screen, polls for about ten seconds for the app grid's adapter, then lays the
 * view tree out at a fixed 480x800. It prints the visible text of the tree, then the text of each
 * grid entry, and writes the drawn frame as a PNG. print walks the tree depth first and skips the
 * grid's own children, because entries are printed separately from the adapter.
 */
package galaxy.videocompress;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start on this machine: launches MainActivity in Robolectric, waits for the
 * app-list thread, prints what the home screen shows and saves a screenshot (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenLauncher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_More_Apps);
        // Polls 100 times at 100 ms each and idles the main looper every round, so work the loader
        // thread posted gets run. After ten seconds the grid may still be unset, which is reported
        // rather than failed.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // With no real window nothing lays out the decor view, so an exact measure and layout are
        // forced before the tree is printed and drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("== Home screen");
        print(root);
        ListAdapter apps = grid.getAdapter();
        System.out.println("== More apps grid: " + (apps == null ? "not loaded" : apps.getCount() + " entries"));
        for (int i = 0; apps != null && i < apps.getCount(); i++) {
            // Each entry view is built fresh from the adapter with no recycled view, since print
            // does not walk into the grid.
            print(apps.getView(i, null, grid));
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes this draw produce real pixels in the bitmap.
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/home-screen.png");
    }

    private static void print(View view) {
        // Returning here also leaves out the whole subtree of a hidden or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // GridView children are skipped so entries are not printed twice.
        if (view instanceof ViewGroup && !(view instanceof GridView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
