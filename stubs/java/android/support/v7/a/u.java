package android.support.v7.a;

import android.app.Activity;

/** Stand-in for the support library's activity base (obfuscated in the first commit): a plain Activity. */
public class u extends Activity {
}
