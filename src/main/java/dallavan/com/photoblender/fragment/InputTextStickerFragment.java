/*
 * Collects one line of text for a text sticker and hands it to OnTextSaveListener. newInstance
 * stores the listener, the initial text and the showInitialText flag in fields. onViewCreated
 * binds the views, sets the activity window to ADJUST_NOTHING, closes the screen if no listener is
 * present, installs the input filter, optionally prefills the text and shows the keyboard. Save
 * pops the back stack and then passes the text and the unchanged flag to the listener. Both
 * buttons, and onStop, hide the keyboard.
 */
package dallavan.com.photoblender.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.editor.collage.maker.photoblender.R;

public class InputTextStickerFragment extends BaseViewModelFragment implements View.OnClickListener {

    /**
     * Delegates to filterInput. It is installed as the only filter on inputField, replacing any
     * filters set in the layout.
     */
    public InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> filterInput(source, start, end, dest, dstart, dend);

    private OnTextSaveListener textListener;

    private static final int MAX_CHARS = 150;
    private EditText inputField;
    /**
     * Decides whether initialText is prefilled, and is passed back unchanged through onTextSaved.
     */
    private boolean showInitialText;
    private String initialText;

    private void bindInputField(View rootView) {
        inputField = rootView.findViewById(R.id.txt_input);
    }

    private void bindButtons(View rootView) {
        rootView.findViewById(R.id.btn_close_input).setOnClickListener(this);
        rootView.findViewById(R.id.btn_save_input).setOnClickListener(this);
    }

    /**
     * Does nothing when the field is null; otherwise it clears focus before asking the input
     * method to hide.
     */
    private void hideKeyboard(EditText editText) {
        if (editText == null){
            return;
        }
        if (editText.isFocused()) {
            editText.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // Allows only letters, digits, '_', '-' and spaces, up to MAX_CHARS characters
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Checks each inserted character in turn. One disallowed character rejects the whole
        // insertion, so pasting "ab!c" inserts nothing.
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) &&
                    !Character.toString(source.charAt(i)).equals("_") &&
                    !Character.toString(source.charAt(i)).equals("-") &&
                    !Character.toString(source.charAt(i)).equals(" ")) {
                return "";
            }
            // The limit is checked against dstart, the insertion point, so typing is refused once
            // the cursor is at index 150 or beyond, and a toast explains why.
            if (dstart >= MAX_CHARS) {
                Toast.makeText(requireContext(), getString(R.string.limit_characters), Toast.LENGTH_SHORT).show();
                return "";
            }

        }
        // null tells the framework to keep the source text as it is.
        return null;
    }

    /**
     * All values live in fields, not arguments, so they are lost if the system recreates the
     * fragment.
     */
    public static InputTextStickerFragment newInstance(OnTextSaveListener listener, String initialText, boolean showInitialText) {
        InputTextStickerFragment inputTextStickerFragment = new InputTextStickerFragment();
        inputTextStickerFragment.textListener = listener;
        inputTextStickerFragment.initialText = initialText;
        inputTextStickerFragment.showInitialText = showInitialText;
        return inputTextStickerFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_input:
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;

            case R.id.btn_save_input:
                if (textListener != null) {
                    // The screen is popped before the listener runs, and the text is read from
                    // inputField directly.
                    requireActivity().getSupportFragmentManager().popBackStack();
                    textListener.onTextSaved(inputField.getText().toString(), showInitialText);
                }
                break;
        }
        // Runs after either button, so the keyboard is hidden whether the text was saved or
        // dropped.
        hideKeyboard(inputField);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is laid over the activity window instead of resizing it.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        bindInputField(view);
        bindButtons(view);
        // The listener lives only in this instance, so a screen that the system recreates has
        // none and closes.
        if (textListener == null) {
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        inputField.setFilters(new InputFilter[]{inputFilter});
        if (showInitialText) {
            inputField.setText(initialText);
            // Places the cursor after the last character, e.g. "Hello" puts it at 5. initialText
            // must be non-null whenever showInitialText is true.
            if (!initialText.equals("")) {
                inputField.setSelection(initialText.length());
            }
        }
        // Focus is requested before showKeyboard, because SHOW_IMPLICIT is aimed at inputField.
        inputField.setSingleLine();
        inputField.requestFocus();
        showKeyboard();
    }

    @Override
    public void goBack() {

    }

    @Override
    public void onDestroy() {
        inputField.clearFocus();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        hideKeyboard(inputField);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_text_sticker, container, false);
    }

    /**
     * Receives the entered text and the showInitialText flag that the fragment was created with.
     */
    public interface OnTextSaveListener {

        void onTextSaved(String text, boolean showInitialText);
    }

}
