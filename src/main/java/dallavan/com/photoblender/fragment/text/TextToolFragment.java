/*
 * Base class for the text tool fragments, holding an optional TextToolListener and a goBack that
 * does nothing.
 */
package dallavan.com.photoblender.fragment.text;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;

public class TextToolFragment extends BaseViewModelFragment {
    protected TextToolListener listener = null;

    /**
     * Back navigation does nothing here.
     */
    @Override
    public void goBack() {

    }

    public interface TextToolListener {
        void onTextStart();

        void onTextSizeChanged(int textSize);

        void onTextConfirm();

        void onTextCancel();
    }

}
