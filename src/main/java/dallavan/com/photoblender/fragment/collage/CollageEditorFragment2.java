/*
 * Hosts a row of editor tabs and swaps one child editor into fl_editor for the chosen tab: frame,
 * background, ratio or margin. onViewCreated reads the arguments, builds custom tab views and
 * registers this fragment as the tab listener. After that, onTabSelected clears fl_editor and
 * installs the matching child, passing this fragment as that child's listener. Each child callback
 * is then forwarded to the CollageEditorListener set through setListener, and dropped while none
 * is set. selectedTab carries the last reported ratio position into the next RatioEditorFragment,
 * and frameColor is handed to each new FrameEditorFragment.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;

import com.google.android.material.tabs.TabLayout;
import com.photo.editor.collage.maker.photoblender.R;

import collage.CollageLog;

/**
 * Tabbed editor panel: each tab swaps one child editor into fl_editor, and child callbacks are
 * relayed to CollageEditorListener.
 */
public class CollageEditorFragment2 extends BaseViewModelFragment
        implements TabLayout.OnTabSelectedListener, BaseCollageFragment.OnPanelListener,
        BackgroundEditorFragment.BackgroundEditorListener,
        FrameEditorFragment.FrameEditorListener,
        MarginEditorFragment.MarginEditorListener,
        RatioEditorFragment.OnRatioSelectedListener {

    /**
     * Tab positions as reported by TabLayout.Tab.getPosition; they also index the icon and title
     * arrays, so the array order must match these values.
     */
    public static final int TAB_FRAME = 0;
    public static final int TAB_BACKGROUND = 1;
    public static final int TAB_RATIO = 2;
    public static final int TAB_MARGIN = 3;

    /**
     * Receives the edits made in the child editors; this fragment calls it from its own callbacks,
     * translating names where they differ, such as a margin change arriving as onPaddingChanged.
     */
    public interface CollageEditorListener {
        void onFramePatternSelected(String name);

        void onRatioChanged(int pos, float ratio);

        void onPaddingChanged(int value, int min, int max);

        void onRoundCornerChanged(int value, int min, int max);

        void onPatternSelected(String backgroundPath);

        void onFrameColorSelected(int color);

        void onMarginChanged(int margin, int roundCorner, int radian);

        void onBackgroundColorSelected(int color);
    }

    private TabLayout tabLayout;
    private CollageEditorListener listener;
    /**
     * Starts at 5 and is replaced by newInstance, then by INDEX_POSITION_RATIO when arguments
     * exist, then by each onRatioChanged; its current value is passed to
     * RatioEditorFragment.newInstance when the ratio tab opens.
     */
    private int selectedTab = 5;
    /**
     * Icons for unselected tabs, indexed by tab position; onViewCreated may swap in a three-entry
     * array, and this array's length then sets how many tabs are built.
     */
    private int[] tabIconsNormal = {
            R.drawable.ic_collage_frame,
            R.drawable.ic_btn_bg,
            R.drawable.ic_btn_ratio,

            R.drawable.ic_btn_margin
    };
    /**
     * Highlighted icons in the same order and length as tabIconsNormal; updateTabIcons reads both
     * arrays with one index.
     */
    private int[] tabIconsSelected = {
            R.drawable.ic_frame_blue,
            R.drawable.ic_btn_bg_blue,
            R.drawable.ic_btn_ratio_blue,

            R.drawable.ic_btn_margin_blue};
    /**
     * Always four entries; only the first tabIconsNormal.length of them are used, so the three-tab
     * mode leaves the margin title unread.
     */
    private int[] tabTitles = {
            R.string.frame,
            R.string.bg,
            R.string.ratio,
            R.string.margin
    };

    /**
     * Fallback frame colour, kept only when the fragment has no arguments.
     */
    private int frameColor = 30212;

    public CollageEditorFragment2() {
    }

    @Override
    public void goBack() {
    }

    private void readFrameColorArgument() {
        if (getArguments() == null) {
            return;
        }
        // getInt returns 0 when the key is absent, so a bundle without this key replaces the
        // fallback with 0.
        frameColor = getArguments().getInt("EXTRA_COLOR_FRAME_COLLAGEVIEW");
        CollageLog.debug("frameColorCode=" + frameColor);
    }

    /**
     * The tab stored here survives only while no arguments are set, because onViewCreated
     * otherwise overwrites it from INDEX_POSITION_RATIO.
     */
    public static CollageEditorFragment2 newInstance(int ratioTab) {
        CollageEditorFragment2 fragment = new CollageEditorFragment2();
        fragment.selectedTab = ratioTab;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor, container, false);
    }

    @Override
    public void applyFrameImage(String zipPath) {
        if (this.listener != null)
            this.listener.onFramePatternSelected(zipPath);
    }

    public CollageEditorFragment2 setListener(CollageEditorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The position is stored only when a listener is set, so with no listener the next
     * RatioEditorFragment still opens at the earlier position.
     */
    @Override
    public void onRatioChanged(int selectedTab, float ratio) {
        if (this.listener != null) {
            this.selectedTab = selectedTab;
            this.listener.onRatioChanged(selectedTab, ratio);
        }
    }

    /**
     * Gives the selected position its highlighted icon and every other position its normal icon,
     * skipping positions without a tab; selecting 2 of four tabs gives positions 0, 1 and 3 the
     * normal icon.
     */
    public void updateTabIcons(int selectedTabPosition) {
        for (int i = 0, n = tabIconsNormal.length; i < n; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                if (selectedTabPosition == i) {
                    tabAt.setIcon(tabIconsSelected[i]);
                } else {
                    tabAt.setIcon(tabIconsNormal[i]);
                }
            }
        }
    }

    /**
     * Does nothing when fl_editor is empty; the removal is committed as its own transaction, so it
     * runs before any replace committed after it.
     */
    public void removeEditorFragment() {
        Fragment removingFragment = getChildFragmentManager().findFragmentById(R.id.fl_editor);
        if (removingFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(removingFragment)
                    .commit();
        }
    }

    /**
     * The margin editor's progress is reported outward as padding, with min and max passed
     * unchanged.
     */
    @Override
    public void onMarginChanged(int progress, int min, int max) {
        if (listener != null) {
            listener.onPaddingChanged(progress, min, max);
        }
    }

    @Override
    public void applyBackgroundImage(String imagePath) {
        if (this.listener != null) {
            this.listener.onPatternSelected(imagePath);
        }
    }

    @Override
    public void applyFrameColor(int frameColor) {
        if (this.listener != null) {
            this.listener.onFrameColorSelected(frameColor);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Frame colour and ratio position are read before any tab exists, because adding the first
        // tab can already fire onTabSelected, which uses both.
        readFrameColorArgument();
        if (getArguments() != null) {
            this.selectedTab = getArguments().getInt("INDEX_POSITION_RATIO");
        }
        tabLayout = view.findViewById(R.id.tab_layout_editor);
        // Registered before the tabs are added, so the automatic selection of the first added tab
        // opens the frame editor through onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        // When pendingMode equals 19 the margin entries are dropped, so only the frame, background
        // and ratio tabs are built.
        if (MainActivity.pendingMode == 19) {
            tabIconsNormal = new int[]{
                    R.drawable.ic_collage_frame,
                    R.drawable.ic_btn_bg,
                    R.drawable.ic_btn_ratio,
            };
            tabIconsSelected = new int[]{
                    R.drawable.ic_frame_blue,
                    R.drawable.ic_btn_bg_blue,
                    R.drawable.ic_btn_ratio_blue,
            };
        }
        for (int i = 0, n = tabIconsNormal.length; i < n; i++) {
            // Each tab gets its own inflated view showing the normal icon as background and its
            // title, since one view can have only one parent.
            View tab = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null);
            tab.findViewById(R.id.icon_tab).setBackgroundResource(tabIconsNormal[i]);
            TextView name = tab.findViewById(R.id.name_tab);
            name.setText(tabTitles[i]);
            tabLayout.addTab(tabLayout.newTab()
                    .setCustomView(tab)
            );
        }
    }

    @Override
    public void onRoundCornerChanged(int value, int min, int max) {
        if (listener != null) {
            listener.onRoundCornerChanged(value, min, max);
        }
    }

    @Override
    public void applyBackgroundColor(int newBackgroundColor) {
        if (listener != null) {
            listener.onBackgroundColorSelected(newBackgroundColor);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Rebuilds the editor only when fl_editor is empty, for example after selectTab removed it;
     * otherwise the shown editor stays. The cases mirror onTabSelected, except that the ratio and
     * margin editors also get class-name tags here.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_editor);
        Log.i("onTabSelectedEditor", "onTabReselected: " + tab.getPosition() + " " + fragment);
        if (fragment == null) {
            switch (tab.getPosition()) {
                case TAB_FRAME:
                    Fragment fragment_f = new FrameEditorFragment().setListener(this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", frameColor);
                    fragment_f.setArguments(bundle);
                    getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, fragment_f, FrameEditorFragment.class.getSimpleName())
                            .commit();
                    break;
                case TAB_BACKGROUND:
                    // Without arguments there is no background colour to pass, so no editor is
                    // opened.
                    if (getArguments() == null) {
                        return;
                    }
                    // The colour read under the _2 key is handed to the child under the _1 key.
                    int baseOpacity2 = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_2");
                    Fragment fragmentBG = new BackgroundEditorFragment().setListener(this);

                    Bundle backgroundBundle = new Bundle();
                    backgroundBundle.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_1", baseOpacity2);
                    fragmentBG.setArguments(backgroundBundle);
                    getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, fragmentBG)
                            .commit();
                    break;
                case TAB_RATIO:
                    getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, RatioEditorFragment.newInstance(selectedTab).setRatioListener(this), RatioEditorFragment.class.getSimpleName())
                            .commit();
                    break;
                case TAB_MARGIN:
                    getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                            .replace(R.id.fl_editor, MarginEditorFragment.newInstance().setListener(this), MarginEditorFragment.class.getSimpleName())
                            .commit();
                    break;
            }
        }
    }

    /**
     * Clears fl_editor, installs a fresh editor for the tapped position, then refreshes the icons;
     * the two transactions run in commit order, so the removal always precedes the replace.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CollageLog.debug("onTabSelectedEditor", "onTabSelected: " + tab.getPosition());
        removeEditorFragment();
        switch (tab.getPosition()) {
            case TAB_FRAME:
                Fragment fragment = new FrameEditorFragment().setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", frameColor);
                fragment.setArguments(bundle);
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.fl_editor, fragment, FrameEditorFragment.class.getSimpleName())
                        .commit();
                break;
            case TAB_BACKGROUND:
                if (getArguments() == null) {
                    // Breaking rather than returning still lets updateTabIcons mark this tab,
                    // leaving fl_editor empty.
                    break;
                }
                int baseOpacity2 = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_2");
                Fragment fragmentBG = new BackgroundEditorFragment().setListener(this);

                Bundle backgroundBundle = new Bundle();
                backgroundBundle.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_1", baseOpacity2);
                fragmentBG.setArguments(backgroundBundle);
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.fl_editor, fragmentBG)
                        .commit();
                break;
            // selectedTab reopens the ratio editor at the last ratio position reported through
            // onRatioChanged.
            case TAB_RATIO:
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.fl_editor, RatioEditorFragment.newInstance(selectedTab).setRatioListener(this))
                        .commit();
                break;
            case TAB_MARGIN:
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.fl_editor, MarginEditorFragment.newInstance().setListener(this))
                        .commit();
                break;
        }
        updateTabIcons(tab.getPosition());
    }

    /**
     * Only clears the editor area; tab selection and icons stay, so tapping the same tab again
     * goes through onTabReselected, which rebuilds the editor.
     */
    @Override
    public void selectTab(int firstPosition) {
        removeEditorFragment();
    }
}
