/*
 * Home screen of the collage section: a three-tab pager of frame lists, four toolbar buttons and
 * an optional native ad. onViewCreated connects the ViewPager to a TabLayout, gives each tab a
 * custom view and icon, registers this fragment for tab selection, and routes the buttons to
 * onClick. The icon arrays are static fields of the nested adapter and are indexed by tab
 * position, so both arrays must match the tab count. Navigation and back requests go to the host
 * activity, which is used as MainNavigationListener only when it implements that interface.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.utils.AdHelper;

import collage.CollageLog;
import listener.MainNavigationListener;

import com.dallavan.core.InfoDialogFragment;
import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.photo.editor.collage.maker.photoblender.R;

public class HomeFragment extends BaseViewModelFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {


    private TabLayout tabLayout;
    /**
     * Host activity as navigation callback; it stays null when the activity does not implement
     * MainNavigationListener, and the navi button then does nothing.
     */
    private MainNavigationListener callback = null;

    /**
     * Repaints every tab: position s gets its selected icon and all others get the unselected one.
     * For example, s = 1 sets tab 1 to selected and tabs 0 and 2 to unselected. The loop bound
     * comes from the unselected array, and tabs that getTabAt cannot find are skipped.
     */
    private void updateTabIcons(int s) {
        final int[] selectedIcons = TabPagerAdapter.getSelectedIcons();
        final int[] unselectedIcons = TabPagerAdapter.getUnselectedIcons();
        int count = unselectedIcons.length;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (s == i) {
                    tab.setIcon(selectedIcons[i]);
                } else {
                    tab.setIcon(unselectedIcons[i]);
                }
            }
        }
    }
    /**
     * Skips all ad work when MyApplication.getSharedFlag() is true, leaving add_view as the layout
     * declares it. Otherwise it binds a native ad from AdManager, or sets the slot to GONE when
     * none is available so it takes no space.
     */
    private void loadNativeAd(View root) {
        if (MyApplication.getSharedFlag())
            return;
        NativeAd ad = AdManager.getNativeAd(getContext());
        if (ad != null) {
            NativeAdBinder.bindNativeAd(ad, (NativeAdView) root.findViewById(R.id.add_view), false);
        } else {
            root.findViewById(R.id.add_view).setVisibility(View.GONE);
        }
    }
    /**
     * Supplies one FrameListFragment per tab. FragmentPagerAdapter calls getItem only when it
     * holds no fragment for that position yet.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds whichever page getItem built last, which is not necessarily the visible one.
         */
        private Fragment currentFragment = null;
        private static final int TAB_COUNT = 3;
        private static final int[] unselectedIcons = new int[]{R.drawable.ic_btn_shape_tab, R.drawable.ic_btn_square_tab, R.drawable.ic_btn_circle};
        private static final int[] selectedIcons = new int[]{R.drawable.ic_btn_shape_blue, R.drawable.ic_btn_square_blue, R.drawable.ic_btn_circle_blue};

        public TabPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        static int[] getUnselectedIcons() {
            return unselectedIcons;
        }

        static int[] getSelectedIcons() {
            return selectedIcons;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The second argument is the position shifted by 258: tab 0 passes 258, tab 1 passes
            // 259 and tab 2 passes 260. Every tab passes 17 as the first argument.
            currentFragment = FrameListFragment.newInstance(17, position + 258);
            return currentFragment;
        }
    }

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_info:
                // Shown on the activity's fragment manager under a fixed tag; cancelable, so back
                // dismisses it.
                InfoDialogFragment crsDialogFragment = new InfoDialogFragment();
                crsDialogFragment.setCancelable(true);
                crsDialogFragment.show(getActivity().getSupportFragmentManager(), "crsDialogFragment");
                break;
            // The studio (saved photos) opens as FunctionActivity mode 7, as from home, while
            // StudioFragment is outside the build. The interstitial is requested after.
            case R.id.btn_folder:
                startActivity(new android.content.Intent(requireActivity(), dallavan.com.photoblender.activity.FunctionActivity.class)
                        .putExtra("0x00", 7));
                AdHelper.showInterstitial(getActivity());
                break;
            case R.id.btn_navi:
                if (callback != null) {
                    callback.openNavigation();
                }
                break;
            case R.id.btn_back:
                // Hands back to the activity's own back handling; the null check covers clicks
                // that arrive after the fragment is detached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager makes the tab pages belong to this fragment, so they are
        // removed along with it.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter, so the listener, custom views and
        // icons below must be applied after it.
        tabLayout.setupWithViewPager(viewPager);
        // Registers this fragment for tab events. updateTabIcons repaints the icons on every selection.
        tabLayout.addOnTabSelectedListener(this);
        //Replacing with Custom View
        for (int i = 0; i < 3; i++) {
            // Tab 0 starts selected, matching the pager's first page, so it gets its selected
            // icon; the loop count of 3 matches TAB_COUNT.
            final TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.item_home_tab);

            }
            if (i == 0) {
                tabAt.setIcon(TabPagerAdapter.getSelectedIcons()[i]);
            } else {
                tabAt.setIcon(TabPagerAdapter.getUnselectedIcons()[i]);
            }
        }
        // the host activity opens the navigation
        if (getActivity() instanceof MainNavigationListener) {
            callback = (MainNavigationListener) getActivity();
        }
        // All four buttons share onClick, which picks the action by view id.
        view.findViewById(R.id.btn_folder).setOnClickListener(this);
        view.findViewById(R.id.btn_info).setOnClickListener(this);
        view.findViewById(R.id.btn_navi).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        loadNativeAd(view);
        Analytics.logEvent("on_collage_home_screen");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CollageLog.debug("onTabSelectedEditor", "onTabSelected: aasasa " + tab.getPosition());
        updateTabIcons(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Finishes the whole activity rather than popping a single fragment.
     */
    @Override
    public void goBack() {
        requireActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        return root;
    }
}
