/*
 * Closes the exit screen without setting a result, unlike the yes button, which sets RESULT_OK.
 */
package galaxy.videocompress;

import android.view.View;

class ExitNoClickListener implements View.OnClickListener {
    final Exit activity;

    ExitNoClickListener(Exit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
