/*
 * Receives registration broadcasts for the home screen, such as the registrationComplete one that
 * RegistrationIntentService sends, and only logs each action under the MainActivity tag.
 */
package galaxy.videocompress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class RegistrationReceiver extends BroadcastReceiver {
    final MainActivity activity;

    RegistrationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MainActivity", "Registration broadcast: " + intent.getAction());
    }
}
