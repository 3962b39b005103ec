/*
 * A blocking "please wait" dialog: untitled, with a transparent window background, not cancelable
 * by touch, and consuming the back and search keys. Its body is the fragment_progress_dialog
 * layout with the R.string.Please text.
 */
package dallavan.com.photoblender.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.photo.editor.collage.maker.photoblender.R;

public class ProgressDialogFragment extends DialogFragment{
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A window feature has to be requested before the dialog's content is set, and
        // DialogFragment attaches the view only later.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true marks these keys as handled, so back and search never reach the dialog's
        // default handling.
        dialog.setOnKeyListener(((dialog1, keyCode, event) -> isBlockedKey(dialog1, keyCode, event)));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_dialog, null, false);
        TextView textView = view.findViewById(R.id.crop_tv);
        textView.setText(R.string.Please);
        return view;
    }

    /**
     * This is true for back and search, and false for every other key, which is then processed
     * normally.
     */
    private static boolean isBlockedKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
    }

}
