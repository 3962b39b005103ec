/*
 * Sets the view's long-press and hover tooltip to the app's home string through TooltipCompat,
 * which also works on platform versions older than native tooltips.
 */
package dallavan.com.photoblender.utils;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Tooltip for the "done / home" button.
 */
public class TooltipUtils {

    public static void apply(View view) {
        TooltipCompat.setTooltipText(view, view.getContext().getString(R.string.home));
    }
}
