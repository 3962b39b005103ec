/*
 * Hosts a tab strip and puts one panel fragment at a time into the child container fl_editor,
 * passing the panels' blur callbacks on to OnEditorListener. onViewCreated adds one custom tab for
 * each entry in tabIconsUnselected. Selecting a tab removes the current panel and opens
 * RadiusBlurFragment for position 0 or BlurEditorFragment for position 1, then updates the icons.
 * A panel's selectTab call only removes the open panel. Callbacks are dropped while no editor
 * listener is set.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;

public class CollageEditorFragment extends BaseViewModelFragment implements
        BaseCollageFragment.OnPanelListener,
        TabLayout.OnTabSelectedListener,
        BlurEditorFragment.BlurEditorListener,
        RadiusBlurFragment.OnBlurChangeListener {

    public static final int TAB_EFFECTS = 0;
    public static final int TAB_RATIO = 1;

    /**
     * Indexed by tab position, parallel to tabIconsSelected; its length sets how many tabs
     * onViewCreated creates.
     */
    private final int[] tabIconsUnselected = {R.drawable.ic_btn_ratio};

    private final int[] tabIconsSelected = {R.drawable.ic_btn_ratio_blue};

    private OnEditorListener editorListener;
    private TabLayout tabLayout;

    /**
     * Gives the selected icon to the tab at index and the unselected icon to every other tab; an
     * index outside the range, e.g. -1, leaves all of them unselected.
     */
    public void updateTabIcons(int index) {
        for (int i = 0, length = tabIconsUnselected.length; i < length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (index == i) {
                    tab.setIcon(tabIconsSelected[i]);
                } else {
                    tab.setIcon(tabIconsUnselected[i]);
                }
            }
        }
    }

    /**
     * Removes whatever panel fl_editor holds; the commit is asynchronous and does nothing when the
     * container is empty.
     */
    public void removeEditorFragment() {
        Fragment item = getChildFragmentManager().findFragmentById(R.id.fl_editor);
        if (item != null) {
            getChildFragmentManager().beginTransaction().remove(item).commit();
        }

    }

    @Override
    public void onBlurChanged(int value, int min, int max) {
        if (editorListener != null) {
            editorListener.onBlurValuesChanged(value, min, max);
        }
    }

    @Override
    public void applyBlurRadius(int radius) {
        if (editorListener != null) {
            editorListener.onRadiusChanged(radius);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        tabLayout = view.findViewById(R.id.tab_layout_editor);
        // The listener is added before the tabs, so when TabLayout selects the first tab it adds,
        // onTabSelected runs and opens the position-0 panel.
        tabLayout.addOnTabSelectedListener(this);

        for (int i = 0; i < tabIconsUnselected.length; i++) {
            // Inflated without a parent, and only the icon_tab view is used as the tab's custom
            // view, with the unselected icon as its background.
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null);

            View tabImage = inflate.findViewById(R.id.icon_tab);
            tabImage.setBackgroundResource(tabIconsUnselected[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabImage));
        }
    }

    // Reselecting a tab reopens its panel only when none is showing
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A null result means the open panel was closed earlier, for example through selectTab.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.fl_editor);
        Log.i("onTabSelectedEditor", "onTabReselected: " + tab.getPosition() + " " + f);

        if (f == null) {
            switch (tab.getPosition()) {
                case TAB_EFFECTS:
                    // Every panel is given this fragment as its listener, so its callbacks come
                    // back through onBlurChanged or applyBlurRadius.
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down).replace(R.id.fl_editor, RadiusBlurFragment.newInstance().setBlurListener(CollageEditorFragment.this)).commit();
                    break;

                case TAB_RATIO:
                    Fragment fragment = new BlurEditorFragment().setListener(CollageEditorFragment.this);
                    fragment.setArguments(new Bundle());
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down).replace(R.id.fl_editor, fragment).commit();
                    break;
            }
        }
    }

    /**
     * Always replaces whatever panel is in fl_editor, then updates the icons for tab.getPosition().
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Requested before the replace, so the old panel is gone even when the position matches no
        // case.
        removeEditorFragment();

        switch (tab.getPosition()) {
            case TAB_EFFECTS:
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down).replace(R.id.fl_editor, RadiusBlurFragment.newInstance().setBlurListener(CollageEditorFragment.this)).commit();
                break;

            case TAB_RATIO:
                Fragment fragment = new BlurEditorFragment().setListener(CollageEditorFragment.this);
                fragment.setArguments(new Bundle());
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down).replace(R.id.fl_editor, fragment).commit();
                break;
        }

        updateTabIcons(tab.getPosition());
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args == null) return;
    }

    @Override
    public void goBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor, container, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void selectTab(int tabPosition) {
        removeEditorFragment();
    }

    /**
     * Returns this so it can be chained onto creation; the listener is kept in a field only.
     */
    public CollageEditorFragment setEditorListener(OnEditorListener listener) {
        this.editorListener = listener;
        return this;
    }

    /**
     * onBlurValuesChanged carries the slider value and its range; onRadiusChanged carries a radius
     * from BlurEditorFragment.
     */
    public interface OnEditorListener {

        void onBlurValuesChanged(int value, int min, int max);

        void onRadiusChanged(int radius);
    }
}
