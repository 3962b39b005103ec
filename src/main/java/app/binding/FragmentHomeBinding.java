/*
 * Gives typed access to the fragment_home layout: a RelativeLayout root with menu bars, image
 * buttons, a TabLayout and a ViewPager. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each child by id in a fixed order and throws NullPointerException
 * naming the first missing one. The binding only stores references; wiring the tabs to the pager
 * or adding listeners is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed only as View, so anything beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnFolder;

  @NonNull
  public final AppCompatImageView btnInfo;

  @NonNull
  public final AppCompatImageView btnNavi;

  /**
   * Held as found; bind does not connect it to viewPager, so any setupWithViewPager call belongs
   * to the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout topMenu;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as the fields are
   * declared.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
      @NonNull LinearLayout bottomMenu, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnFolder, @NonNull AppCompatImageView btnInfo,
      @NonNull AppCompatImageView btnNavi, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout topMenu, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.addView = addView;
    this.bottomMenu = bottomMenu;
    this.btnBack = btnBack;
    this.btnFolder = btnFolder;
    this.btnInfo = btnInfo;
    this.btnNavi = btnNavi;
    this.tabLayout = tabLayout;
    this.topMenu = topMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built for the root, so its layout_* attributes take
    // effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root rather than the parent.
    // Attaching is done manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.add_view;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_folder;
      AppCompatImageView btnFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnFolder == null) {
        break missingId;
      }

      id = R.id.btn_info;
      AppCompatImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_navi;
      AppCompatImageView btnNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_menu;
      RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all nine lookups have
      // succeeded, so a wrong root type throws ClassCastException rather than a missing-view
      // error.
      return new FragmentHomeBinding((RelativeLayout) rootView, addView, bottomMenu, btnBack,
          btnFolder, btnInfo, btnNavi, tabLayout, topMenu, viewPager);
    }
    // Converts the id left behind by the break into its resource name. For example, a missing
    // view_pager gives "Missing required view with ID: <package>:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
