package android.support.v7.app;

import android.app.Activity;

/** Stand-in for the support library's activity base (an AAR that Maven can't put on a class path): a plain Activity. */
public class AppCompatActivity extends Activity {
}
