/*
 * A static helper with no state; its one method returns a configured ProgressDialog built on the
 * given context.
 */
package dallavan.com.photoblender.custom.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs the editors show while they work.
 */
public class DialogFactory {

    /** A spinner with the given message that the user can't dismiss; the caller shows it. */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
