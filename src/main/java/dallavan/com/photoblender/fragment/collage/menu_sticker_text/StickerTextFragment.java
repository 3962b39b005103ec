/*
 * Hosts the text-sticker menu. It shows a four-tab bar, and each tab opens one panel fragment in
 * the activity's content_main container, on the back stack: sticker list, background colour, size
 * and padding, or move and zoom actions. Selecting a tab first pops whichever of these panels is
 * on top and then adds the new one; isTabShowing keeps the same panel from being stacked twice.
 * This fragment sets itself as listener on every panel it creates and relays their callbacks.
 * Styling events go to the StickerTextListener, icon actions go to the IconActionListener, and an
 * expand request pops the panel.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.utils.PrefsHelper;

import collage.CollageLog;

import com.google.android.material.tabs.TabLayout;
import com.photo.editor.collage.maker.photoblender.R;

import listener.IconActionListener;

public class StickerTextFragment extends BaseViewModelFragment implements TabLayout.OnTabSelectedListener, BaseTextFragment.ExpandListener, TextSizeFragment.TextSizeListener, TextBackgroundFragment.BackgroundListener, IconActionListener, StickerListFragment.StickerListListener {

    private static final String TAG = StickerTextFragment.class.getSimpleName();
    /**
     * Normal icons, indexed by tab position 0 to 3. onViewCreated creates one tab per entry, so
     * the length of this array sets the number of tabs.
     */
    private final int[] tabIcons = {
            R.drawable.ic_text,
            R.drawable.ic_color_txt,
            R.drawable.ic_edit_txt,
            R.drawable.ic_settings};

    /**
     * Highlighted icons at the same positions as tabIcons. updateTabIcons indexes both arrays with
     * the same i, so this one needs at least as many entries.
     */
    private final int[] selectedTabIcons = {
            R.drawable.ic_font_text_blue,
            R.drawable.ic_btn_bg_blue,
            R.drawable.ic_btn_margin_blue,
            R.drawable.ic_settings_blue
    };
    private TabLayout tabLayout;
    /**
     * Receives the styling changes relayed from the size, background and font panels. It may be
     * null, and every relay checks it first.
     */
    private StickerTextListener listener;
    /**
     * Receives the move, zoom, step and opacity actions relayed from TextEditorFragment. While it
     * is null, those actions are dropped.
     */
    private IconActionListener textListener;

    public StickerTextFragment() {
    }

    /**
     * Adds a panel on the back stack, so that popCurrentFragment or the back button removes it.
     * The panel's existing arguments are kept, and the tab bar's current height is added to them
     * before the panel is attached.
     */
    private void showFragment(BaseTextFragment fragment) {
        Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        bundle.putFloat("EXTRA_TAB_LAYOUT_HEIGHT", tabLayout.getHeight());
        fragment.setArguments(bundle);
        fragment.setExpandListener(this);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, fragment)
                .addToBackStack(BaseTextFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Builds the size panel from this fragment's own arguments by copying them under the panel's
     * keys. For example, an EXTRA_SIZE_PROGRESS of 40 arrives as EXTRA_TEXT_SIZE_KEY 40. Without
     * arguments nothing is shown, and a missing key reads as 0.
     */
    private void showSizeFragment() {
        final Bundle arg = getArguments();
        if (null == arg) {
            return;
        }
        int sizeProgress = arg.getInt("EXTRA_SIZE_PROGRESS");
        int paddingProgress = arg.getInt("EXTRA_PADDING_PROGRESS");

        TextSizeFragment textSizeFragment = new TextSizeFragment().setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TEXT_SIZE_KEY", sizeProgress);
        bundle.putInt("EXTRA_TEXT_SIZE_PADDING", paddingProgress);
        bundle.putFloat("EXTRA_TAB_LAYOUT_HEIGHT", tabLayout.getHeight());
        textSizeFragment.setArguments(bundle);
        textSizeFragment.setExpandListener(this);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, textSizeFragment, TextSizeFragment.class.getSimpleName())
                .addToBackStack(TextSizeFragment.class.getSimpleName())
                .commit();
        // Runs the queued pop and add right away, so a following findFragmentById already returns
        // the size panel.
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Swaps in the panel for the chosen tab. Each case returns early when its panel is already on
     * top, and that early return also skips updateTabIcons. Otherwise the current panel is popped
     * before the new one is added; the pop is queued first, so the two run in that order.
     */
    private void handleTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                if (isTabShowing(0))
                    return;
                popCurrentFragment();
                // Posted rather than called directly. The first tab is selected while
                // onViewCreated is still adding tabs, when the bar may not be laid out yet, and
                // showStickerList skips the list while the bar's height is 0.
                tabLayout.post(this::showStickerList);
                break;
            case 1:
                if (isTabShowing(1)) {
                    return;
                }

                // The arguments are only checked here, not read. Without them this tab opens
                // nothing and its icon is not updated.
                final Bundle arg = getArguments();
                if (null == arg) {
                    return;
                }
                final PrefsHelper prefsHelper = PrefsHelper.getInstance();

                // The saved background colour, black by default, is handed to the panel as
                // EXTRA_TEXT_COLOR_1.
                int tempColor = prefsHelper.getInt("KEY_BG_COLOR_TEXT", Color.BLACK);
                popCurrentFragment();
                BaseTextFragment textBackgroundFragment = new TextBackgroundFragment().setListener(this);
                Bundle argPicker = new Bundle();
                argPicker.putInt("EXTRA_TEXT_COLOR_1", tempColor);
                textBackgroundFragment.setArguments(argPicker);
                showFragment(textBackgroundFragment);
                break;
            case 2:
                if (isTabShowing(2))
                    return;
                popCurrentFragment();
                // If this fragment has no arguments, nothing is added here, yet the old panel has
                // already been popped and the icon below still switches to tab 2.
                showSizeFragment();
                break;
            case 3:
                if (isTabShowing(3)) {
                    CollageLog.debug(TAG, "removeCurrentTabFragment tab showed=3");
                    return;
                }
                popCurrentFragment();
                showFragment(new TextEditorFragment().setListener(this));
                break;
        }
        updateTabIcons(tab.getPosition());
    }

    /**
     * A height of 0 or less means the bar has not been measured yet; in that case no list is
     * shown.
     */
    private void showStickerList() {
        if (tabLayout.getHeight() <= 0) {
            return;
        }
        showFragment(new StickerListFragment().setListener(this));
    }

    /**
     * True only when the fragment on top of content_main has the panel type that belongs to
     * tabIndex. Any other fragment, or none, gives false.
     */
    private boolean isTabShowing(int tabIndex) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.content_main);
        return (currentFragment instanceof StickerListFragment && tabIndex == 0) ||
                (currentFragment instanceof TextBackgroundFragment && tabIndex == 1) ||
                (currentFragment instanceof TextSizeFragment && tabIndex == 2) ||
                (currentFragment instanceof TextEditorFragment && tabIndex == 3);
    }

    /**
     * Each IconActionListener method below forwards its action unchanged to textListener when that
     * is set; goBack does nothing.
     */
    @Override
    public void onOpacity() {
        if (null != textListener) {
            textListener.onOpacity();
        }
    }

    @Override
    public void onStepForward() {
        if (null != textListener) {
            textListener.onStepForward();
        }
    }


    @Override
    public void onStepBackward() {
        if (null != textListener) {
            textListener.onStepBackward();
        }
    }

    @Override
    public void onMoveUp() {
        if (null != textListener) {
            textListener.onMoveUp();
        }
    }

    @Override
    public void onMoveDown() {
        if (null != textListener) {
            textListener.onMoveDown();
        }
    }

    @Override
    public void onMoveLeft() {
        if (null != textListener) {
            textListener.onMoveLeft();
        }
    }

    @Override
    public void onMoveRight() {
        if (null != textListener) {
            textListener.onMoveRight();
        }
    }

    @Override
    public void onZoomIn() {
        if (null != textListener) {
            textListener.onZoomIn();
        }
    }


    @Override
    public void goBack() {

    }

    @Override
    public void onZoomOut() {
        if (null != textListener) {
            textListener.onZoomOut();
        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(R.layout.fragment_sticker_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout_text);
        // The listener is attached before any tab is added. TabLayout selects the first tab added
        // automatically, so handleTabSelected already runs for tab 0 during this loop.
        tabLayout.addOnTabSelectedListener(this);
        for (int icon : tabIcons) {
            // Each tab gets a custom view inflated from custom_tab, with the icon set as that
            // view's background.
            View iconSticker = getActivity().getLayoutInflater().inflate(R.layout.custom_tab, null).findViewById(R.id.icon_tab);
            iconSticker.setBackgroundResource(icon);
            tabLayout.addTab(tabLayout.newTab().setCustomView(iconSticker));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab takes the same path. It does nothing while that tab's panel is
        // showing, but reopens the panel after the user has closed it.
        handleTabSelected(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        handleTabSelected(tab);
    }

    @Override
    public void onExpandRequested(int pos) {
        // Panels call this from their expand icon and pass their tab position. pos is only logged;
        // the panel on top is popped whichever one it is.
        CollageLog.debug(TAG, "onListenerExpandBackText at "+pos);
        popCurrentFragment();
    }

    @Override
    public void onSizeChanged(int progress) {
        // Relayed straight to listener. The int padding overload below carries the padding
        // progress, while the float overload carries a ratio that is forwarded as spacing.
        if (null != listener) {
            listener.onTextSizeChanged(progress);
        }
    }

    @Override
    public void onPaddingChanged(int progress) {
        if (null != listener) {
            listener.onTextPaddingChanged(progress);
        }
    }

    @Override
    public void onPaddingChanged(float paddingRatio) {
        if (null != listener) {
            listener.onTextSpacingChanged(paddingRatio);
        }
    }

    @Override
    public void onFontChanged(Typeface tf) {
        if (null != listener) {
            listener.onFontSelected(tf);
        }
    }

    @Override
    public void onAlignLeft() {
        if (null != listener) {
            listener.onAlignLeft();
        }
    }

    @Override
    public void onAlignCenter() {
        if (null != listener) {
            listener.onAlignCenter();
        }
    }

    @Override
    public void onAlignRight() {
        if (null != listener) {
            listener.onAlignRight();
        }
    }

    @Override
    public void onColorBackgroundChanged(int backgroundColorText) {
        // A background colour from the colour panel is passed on as onTextColorChanged, and a
        // pattern name is passed on as onTextPatternSelected.
        if (null != listener) {
            listener.onTextColorChanged(backgroundColorText);
        }
    }

    @Override
    public void onHybridBackgroundChanged(String backgroundTextTop) {
        if (null != listener) {
            listener.onTextPatternSelected(backgroundTextTop);
        }
    }

    /**
     * For example, position 2 gives tab 2 selectedTabIcons[2] and tabs 0, 1 and 3 their normal
     * icons. A position outside 0 to 3 leaves every tab with its normal icon.
     */
    public void updateTabIcons(int tabPosition) {
        for (int i = 0, n = tabIcons.length; i < n; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (tabPosition == i) {
                    tab.setIcon(selectedTabIcons[i]);
                } else {
                    tab.setIcon(tabIcons[i]);
                }
            }
        }
    }

    /**
     * Pops one back-stack entry only when one of the four panel types is on top, so any other
     * fragment in content_main is left in place. popBackStack is asynchronous, and callers that
     * add a panel right after this rely on the pop being queued first.
     */
    public void popCurrentFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.content_main);
        if (currentFragment instanceof StickerListFragment
                || currentFragment instanceof TextBackgroundFragment
                || currentFragment instanceof TextSizeFragment
                || currentFragment instanceof TextEditorFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Both setters return this, so they can be chained after the constructor.
     */
    public StickerTextFragment setTextListener(IconActionListener listener) {
        this.textListener = listener;
        return this;
    }

    public StickerTextFragment setListener(StickerTextListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callbacks through which the menu reports text styling changes to whatever applies them to
     * the sticker.
     */
    public interface StickerTextListener {
        void onTextSizeChanged(int size);

        void onTextPaddingChanged(int padding);

        void onTextSpacingChanged(float spacing);

        void onFontSelected(Typeface typeface);

        void onAlignLeft();

        void onAlignCenter();

        void onAlignRight();

        void onTextColorChanged(int color);

        void onBackgroundColorChanged(int color);

        void onTextPatternSelected(String name);

        void onTextRotationChanged(int rotation);
    }
}
