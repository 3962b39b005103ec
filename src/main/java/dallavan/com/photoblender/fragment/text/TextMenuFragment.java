/*
 * Builds the bottom menu of a selected text from three pages in a ViewPager and four buttons. The
 * host creates it with newInstance, which stores the collage view id, the close callback and the
 * three listeners, and the host may also set arguments. onViewCreated turns those arguments into
 * the size page's own arguments and hands each listener to its page. The font, colour and edit
 * buttons all go through selectTab, which records the tab and, once the view exists, reveals the
 * pager and jumps to that page. The done button releases the collage view's focus and asks the
 * host to close the menu.
 */
package dallavan.com.photoblender.fragment.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.adapter.text.TextAdapter;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;

/**
 * The bottom menu of a selected text: pages font (0), style (1: colour, pattern) and size (2:
 * size, line spacing), and a done button. Arguments: EXPAND_KEY (pages shown at once, or only
 * the tab buttons until one is tapped), TEXT_SIZE and PADDING_TEXT (passed to the size page).
 */
public class TextMenuFragment extends BaseViewModelFragment implements View.OnClickListener {

    public static final String EXPAND_KEY = "EXPAND_KEY";
    public static final String TEXT_SIZE = "TEXT_SIZE";
    public static final String PADDING_TEXT = "PADDING_TEXT";

    /**
     * Id of the CollageView in the host activity's layout; onClick looks it up in the activity,
     * since it is not one of this fragment's views.
     */
    private int collageViewId;
    private TextMenuCallback callback;
    private TextStyleFragment.TextStyleListener styleListener;
    private TextSizeFragment.TextSizeListener sizeListener;
    /**
     * The listeners are set only by newInstance and passed on to the pages as they are built in
     * onViewCreated.
     */
    private TextAdapter.OnTextItemSelectedListener fontListener;
    private ViewPager viewPager;
    /**
     * The last tab asked for by selectTab; it is stored even when selectTab runs before the view
     * exists.
     */
    private int selectedTab = 0;

    public static TextMenuFragment newInstance(int collageViewId, TextMenuCallback callback,
                                               TextStyleFragment.TextStyleListener styleListener,
                                               TextSizeFragment.TextSizeListener sizeListener,
                                               TextAdapter.OnTextItemSelectedListener fontListener) {
        TextMenuFragment f = new TextMenuFragment();
        f.collageViewId = collageViewId;
        f.callback = callback;
        f.styleListener = styleListener;
        f.sizeListener = sizeListener;
        f.fontListener = fontListener;
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments an empty bundle is used instead, so every get below falls back to its
        // default: text size 35, padding 0, pager shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The size page gets a fresh bundle holding only the two values it reads, under the same
        // keys.
        Bundle sizeArgs = new Bundle();
        sizeArgs.putFloat(TEXT_SIZE, args.getFloat(TEXT_SIZE, 35f));
        sizeArgs.putFloat(PADDING_TEXT, args.getFloat(PADDING_TEXT, 0f));
        TextSizeFragment sizePage = TextSizeFragment.newInstance(sizeListener);
        sizePage.setArguments(sizeArgs);
        // selectTab's numbers index straight into this array, so reordering it changes which
        // button opens which page.
        Fragment[] pages = {TextFontFragment.newInstance(fontListener), TextStyleFragment.newInstance(styleListener), sizePage};

        viewPager = view.findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, and the
        // others stop at started. FragmentPagerAdapter calls getItem only for pages its child
        // fragment manager does not already hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // When EXPAND_KEY is false the pages stay folded away until a tab button calls selectTab.
        viewPager.setVisibility(args.getBoolean(EXPAND_KEY, true) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_font_text).setOnClickListener(this);
        view.findViewById(R.id.btn_color_text).setOnClickListener(this);
        view.findViewById(R.id.btn_edit_text).setOnClickListener(this);
        view.findViewById(R.id.btn_save_edit_text).setOnClickListener(this);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** Shows the page (and the pages, if they were folded away). */
    public void selectTab(int tab) {
        selectedTab = tab;
        // Before onViewCreated the pager is null, so only the tab number is kept.
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
            // Passing false jumps to the page without the swipe animation.
            viewPager.setCurrentItem(tab, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_font_text) {
            selectTab(0);
        } else if (id == R.id.btn_color_text) {
            selectTab(1);
        } else if (id == R.id.btn_edit_text) {
            // The edit button opens page 2, the size page.
            selectTab(2);
        } else if (id == R.id.btn_save_edit_text) {
            // The text is done: it leaves editing, and the host closes the menu.
            View collage = getActivity() != null ? getActivity().findViewById(collageViewId) : null;
            // instanceof also rejects a null lookup (no activity, or no view with that id). The
            // focus step is then skipped, but the close below still runs.
            if (collage instanceof CollageView) ((CollageView) collage).releaseFocus();
            if (callback != null) callback.closeMenuAndPopFragment();
        }
    }

    /**
     * Implemented by the host; its one method is called after the done button, once focus has been
     * released.
     */
    public interface TextMenuCallback {
        void closeMenuAndPopFragment();
    }
}
