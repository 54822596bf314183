/*
 * Confirms leaving: the exit screen finishes with RESULT_OK, which its caller receives through
 * onActivityResult.
 */
package galaxy.videocompress;

import android.app.Activity;
import android.view.View;

class ExitYesClickListener implements View.OnClickListener {
    final Exit activity;

    ExitYesClickListener(Exit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
