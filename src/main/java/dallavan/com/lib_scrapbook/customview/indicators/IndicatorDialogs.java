/*
 * Builds, without showing, a progress dialog with the app's wait message that the user cannot
 * cancel; the caller must show it and dismiss it.
 */
package dallavan.com.lib_scrapbook.customview.indicators;

import android.app.Activity;
import android.app.ProgressDialog;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * The blocking "please wait" dialog of the scrapbook screens.
 */
public class IndicatorDialogs {

    public static ProgressDialog create(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.Please));
        dialog.setCancelable(false);
        return dialog;
    }
}
