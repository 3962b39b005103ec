/*
 * Shows or hides the soft keyboard for one view through InputMethodManager and records the last
 * request in the static keyboardShown flag. A separate helper detaches a global layout listener
 * from a view's tree observer.
 */
package collage;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Reflects only the last call made through this class, not whether the keyboard is really
     * visible. It starts false.
     */
    public static boolean keyboardShown;

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }

        if (view.isFocused()) {
            view.clearFocus();
        }

        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The flag is set whether or not the hide request succeeded.
        keyboardShown = false;
    }

    public static void showKeyboard(Context context, View view) {
        // This reset comes before the null check, so showKeyboard with a null view leaves the flag
        // false.
        keyboardShown = false;
        if (view == null) {
            return;
        }
        if (!view.isFocused()) {
            view.requestFocus();
        }
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        keyboardShown = true;
    }

    @TargetApi(16)
    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // removeOnGlobalLayoutListener exists from API 16 onward, which the annotation declares.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}
