package galaxy.videocompress;

import android.content.DialogInterface;

class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as negative (-2) or neutral (-3), reaches default, so the dialog
        // closes with no further action.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.exitApp();
                break;

            default:
                break;
        }
    }
}
