package dallavan.com.photoblender.custom.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the wait dialogs shown while an editor loads or saves.
 */
public class DialogFactory {

    /** A spinner with the message that can't be cancelled; the caller shows and dismisses it. */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
