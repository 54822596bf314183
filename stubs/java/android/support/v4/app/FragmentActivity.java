package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support library's FragmentActivity: an empty Activity, present only so that Glide 3.7.0 loads. */
public class FragmentActivity extends Activity {
}
