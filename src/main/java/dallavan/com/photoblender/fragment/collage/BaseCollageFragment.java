/*
 * Base for the collage bottom panels. It holds an OnPanelListener and looks up the editor fragment
 * in the activity's R.id.bottom_menu container, returning it typed only when it is of the expected
 * class.
 */
package dallavan.com.photoblender.fragment.collage;

import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;

import com.photo.editor.collage.maker.photoblender.R;

public class BaseCollageFragment extends BaseViewModelFragment {

    /**
     * Panels set this from findEditorFragment or findLayoutEditor; it stays null when the lookup
     * finds no match.
     */
    protected OnPanelListener panelListener;

    @Override
    public void goBack() {

    }

    /**
     * Returns null when bottom_menu holds another fragment or none. It needs an attached activity,
     * since getActivity() is dereferenced.
     */
    protected CollageEditorFragment findEditorFragment() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment instanceof CollageEditorFragment) {
            return (CollageEditorFragment) fragment;
        }
        return null;
    }

    /**
     * Same lookup as findEditorFragment but for CollageEditorFragment2; it returns null in the
     * same cases.
     */
    protected CollageEditorFragment2 findLayoutEditor() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragment instanceof CollageEditorFragment2) {
            return (CollageEditorFragment2) fragment;
        }
        return null;
    }

    public OnPanelListener getPanelListener() {
        return panelListener;
    }

    public void setPanelListener(OnPanelListener listener) {
        this.panelListener = listener;
    }

    /**
     * Panels call selectTab to ask the host editor to change or close the open panel.
     */
    public interface OnPanelListener {

        void selectTab(int position);
    }
}
