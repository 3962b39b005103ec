/*
 * Holds a text-entry screen for collage text stickers. On creation it installs a character filter
 * on the edit box and pre-fills any current sticker text from arguments. OK hides the keyboard,
 * goes back and sends the trimmed text to the CollageFragment found by its class-name tag.
 * Depending on EXTRA_TEXT_INPUT_STATE, that fragment adds a new sticker or updates the current
 * one. Cancel only hides the keyboard and goes back. The keyboard is shown again on resume and on
 * taps on the root view.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.CollageFragment;

import com.photo.editor.collage.maker.photoblender.R;

import collage.KeyboardUtils;

public class TextInputFragment extends BaseViewModelFragment implements View.OnClickListener {
    /**
     * Caps how far into the text an insertion may start, enforced by inputFilter.
     */
    private static final int MAX_LENGTH = 150;
    private AppCompatEditText inputEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_input, container, false);
    }

    /**
     * Initialize dialog input text
     *
     * @param view
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEditText = view.findViewById(R.id.ed_input);
        inputEditText.setFilters(new InputFilter[]{inputFilter});
        // Pre-fills the box only for a non-empty value and puts the cursor at the end.
        if (getArguments() != null) {
            String curText = getArguments().getString("EXTRA_CURRENT_TEXT_STICKER", "");
            if (!curText.equals("")) {
                inputEditText.setText(curText);
                inputEditText.setSelection(curText.length());
            }
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_clear_text).setOnClickListener(this);
        view.findViewById(R.id.root_text_input_view).setOnClickListener(this);
    }


    private final String specialChars = "~#^|$%&*!.";

    /**
     * Follows the InputFilter contract, where returning "" rejects the insertion, returning a
     * string replaces it, and returning null accepts it unchanged. The first loop rejects the
     * whole insertion if any character is not a letter, digit, underscore, hyphen or space
     * character.
     */
    public InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            char checkChar = source.charAt(i);

            if (!Character.isLetterOrDigit(checkChar)
                    && !(Character.toString(checkChar).equals("_"))
                    && !(Character.toString(checkChar).equals("-"))
                    && !(Character.isSpaceChar(checkChar))) {
                return "";
            }
        }

        // Once the insertion point is at 150 or beyond, a toast is shown and nothing is inserted.
        if (dstart >= MAX_LENGTH) {
            Toast.makeText(requireContext(), getString(R.string.limit_characters), Toast.LENGTH_SHORT).show();
            return "";
        }

        // Truncates the insertion to fit. For example, with dstart 148 and "abcd" pasted, keep is
        // 2 and only "ab" is inserted.
        int keep = MAX_LENGTH - dstart;
        if (source.length() >= keep) {
            return source.toString().substring(0, keep);
        }


        for (int i = start; i < end; i++) {
            char checkChar = source.charAt(i);
            if (!Character.isLetterOrDigit(checkChar) && specialChars.contains(checkChar + "")) {
                Toast.makeText(requireContext(), getString(R.string.text_invalid), Toast.LENGTH_SHORT).show();
            }
        }

        // Accepts the insertion as typed.
        return null;
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                KeyboardUtils.hideKeyboard(requireActivity(), inputEditText);
                requireActivity().onBackPressed();
                break;
            case R.id.btn_ok:
                KeyboardUtils.hideKeyboard(requireActivity(), inputEditText);
                // Goes back before the text is read; the contents are taken from the edit text
                // reference the fragment still holds.
                requireActivity().onBackPressed();
                String text = inputEditText.getText() != null ? inputEditText.getText().toString().trim() : "";
                // Blank or whitespace-only input becomes the placeholder "Enter text".
                if (text.isEmpty()) {
                    text = "Enter text";
                }
                if (getArguments() == null) return;
                // For collage type 19, OK applies nothing and only closes the screen.
                if (getArguments().getInt("EXTRA_COLLAGE_TYPE") != 19) {
                    int inputState = getArguments().getInt("EXTRA_TEXT_INPUT_STATE");
                    // State 2 adds a new sticker, but only when this fragment is still in
                    // content_main. Otherwise state 1 replaces the current sticker's text, and any
                    // other state does nothing.
                    if ((requireActivity().getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof TextInputFragment) && (inputState == 2)) {
                        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(CollageFragment.class.getSimpleName());
                        if (fragment instanceof CollageFragment) {
                            ((CollageFragment) fragment).addTextSticker(text);
                        }
                    } else {
                        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(CollageFragment.class.getSimpleName());
                        if (fragment instanceof CollageFragment) {
                            if (inputState == 1) {
                                ((CollageFragment) fragment).setStickerText(text);
                            }
                        }
                    }
                }
                break;
            case R.id.btn_clear_text:
                if (inputEditText.getText() != null) {
                    // Clears the editable and then resets the text to empty.
                    inputEditText.getText().clear();
                    inputEditText.setText("");
                }
                break;
            case R.id.root_text_input_view:
                // A tap anywhere on the root brings the keyboard back.
                KeyboardUtils.showKeyboard(requireActivity(), inputEditText);
                break;
        }
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only requests focus and opens the keyboard when the box is not already focused, so
        // resuming does not repeat it.
        if (inputEditText != null && !inputEditText.isFocused()) {
            inputEditText.requestFocus();
            KeyboardUtils.showKeyboard(requireActivity(), inputEditText);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
