/*
 * Holds the expand listener shared by the text panels. Its setter returns the fragment so calls
 * can be chained.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;

/**
 * Base of the text panels shown over content_main by StickerTextFragment. Each panel's expand
 * button asks the host to close it.
 */
public abstract class BaseTextFragment extends BaseViewModelFragment {
    protected ExpandListener expandListener;

    public BaseTextFragment setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
        return this;
    }

    public interface ExpandListener {
        /** position: the panel's tab. */
        void onExpandRequested(int position);
    }
}
