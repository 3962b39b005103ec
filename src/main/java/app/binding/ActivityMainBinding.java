/*
 * Holds typed references to the views of the activity_main layout, found once so callers need no
 * repeated findViewById calls. The static inflate overloads build the layout with a LayoutInflater
 * and pass its root to bind. bind looks up every required ID under that root in a fixed order,
 * then either constructs the binding from all of them or throws on the first one that is absent.
 * Every reference is final and set only by the private constructor, so an instance always has
 * every view present. getRoot hands back the same RelativeLayout that rootLayout also points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, returned by getRoot; bind passes the very object it also stores
     * in rootLayout, so the two fields refer to the same view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is non-null after construction, because bind throws before reaching
     * the constructor if any lookup returns null.
     */
    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final RatingBar adStars;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final AppCompatImageView btnAds;

    @NonNull
    public final ConstraintLayout btnBlenderHome;

    @NonNull
    public final ConstraintLayout btnCollageHome;

    @NonNull
    public final ConstraintLayout btnFreeStyleHome;

    @NonNull
    public final ConstraintLayout btnMirrorHome;

    @NonNull
    public final AppCompatImageView btnSetting;

    @NonNull
    public final ConstraintLayout btnSplashHome;

    @NonNull
    public final ConstraintLayout btnSquareHome;

    @NonNull
    public final AppCompatImageView btnStudio;

    @NonNull
    public final LinearLayout btnVip;

    @NonNull
    public final ConstraintLayout containerApp;

    @NonNull
    public final ImageView icBlender;

    @NonNull
    public final ImageView icCollage;

    @NonNull
    public final ImageView icFreestyle;

    @NonNull
    public final ImageView icMirror;

    @NonNull
    public final ImageView icShape;

    @NonNull
    public final ImageView icSquare;

    /**
     * Not a child lookup: bind stores the root itself here, so rootLayout and getRoot() return the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final ConstraintLayout menuBottom;

    @NonNull
    public final LinearLayout menuRate;

    @NonNull
    public final ImageView picPv;

    @NonNull
    public final TextView txtBlender;

    @NonNull
    public final TextView txtCollage;

    @NonNull
    public final TextView txtFreeStyle;

    @NonNull
    public final TextView txtMirror;
    @NonNull
    public final TextView txtShape;

    @NonNull
    public final TextView txtSquare;

    /**
     * Typed as plain View, so a widget of any class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View view;

    /**
     * Only bind calls this constructor, and only after all lookups succeeded. The parameter order
     * must match the argument list in bind exactly, since many neighbouring parameters share a
     * type (several ConstraintLayouts in a row, for example), and a swap would still compile but
     * wire the wrong view to a field.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView adAdvertiser,
            @NonNull TextView adBody, @NonNull Button adCallToAction,
            @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
            @NonNull RatingBar adStars, @NonNull NativeAdView adView,
            @NonNull AppCompatImageView btnAds, @NonNull ConstraintLayout btnBlenderHome,
            @NonNull ConstraintLayout btnCollageHome, @NonNull ConstraintLayout btnFreeStyleHome,
            @NonNull ConstraintLayout btnMirrorHome, @NonNull AppCompatImageView btnSetting,
            @NonNull ConstraintLayout btnSplashHome, @NonNull ConstraintLayout btnSquareHome,
            @NonNull AppCompatImageView btnStudio, @NonNull LinearLayout btnVip,
            @NonNull ConstraintLayout containerApp, @NonNull ImageView icBlender,
            @NonNull ImageView icCollage, @NonNull ImageView icFreestyle,
            @NonNull ImageView icMirror, @NonNull ImageView icShape, @NonNull ImageView icSquare,
            @NonNull RelativeLayout rootLayout, @NonNull FrameLayout mainContainer,
            @NonNull ConstraintLayout menuBottom, @NonNull LinearLayout menuRate,
            @NonNull ImageView picPv,
            @NonNull TextView txtBlender, @NonNull TextView txtCollage,
            @NonNull TextView txtFreeStyle, @NonNull TextView txtMirror, @NonNull TextView txtShape,
            @NonNull TextView txtSquare, @NonNull View view) {
        // Plain assignments with no checks; the @NonNull promise rests entirely on bind having
        // rejected null lookups.
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adStars = adStars;
        this.adView = adView;
        this.btnAds = btnAds;
        this.btnBlenderHome = btnBlenderHome;
        this.btnCollageHome = btnCollageHome;
        this.btnFreeStyleHome = btnFreeStyleHome;
        this.btnMirrorHome = btnMirrorHome;
        this.btnSetting = btnSetting;
        this.btnSplashHome = btnSplashHome;
        this.btnSquareHome = btnSquareHome;
        this.btnStudio = btnStudio;
        this.btnVip = btnVip;
        this.containerApp = containerApp;
        this.icBlender = icBlender;
        this.icCollage = icCollage;
        this.icFreestyle = icFreestyle;
        this.icMirror = icMirror;
        this.icShape = icShape;
        this.icSquare = icSquare;
        this.rootLayout = rootLayout;
        this.mainContainer = mainContainer;
        this.menuBottom = menuBottom;
        this.menuRate = menuRate;
        this.picPv = picPv;
        this.txtBlender = txtBlender;
        this.txtCollage = txtCollage;
        this.txtFreeStyle = txtFreeStyle;
        this.txtMirror = txtMirror;
        this.txtShape = txtShape;
        this.txtSquare = txtSquare;
        this.view = view;
    }

    /**
     * Satisfies ViewBinding with a covariant RelativeLayout return, so callers can pass the root
     * to setContentView or add it to a container without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root: with no parent, the inflater has nothing to build layout
     * params from, so the root's own layout_width and layout_height are not turned into
     * LayoutParams until it is added somewhere.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, otherwise the addView
     * call below throws NullPointerException.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachToRoot true it would
        // return the parent instead of the layout root, and bind needs the layout root. parent is
        // still passed so the root receives LayoutParams suited to that parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching by hand after inflation gives the same hierarchy as letting the inflater
        // attach, while root keeps pointing at the inflated layout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view whose hierarchy holds all required IDs, not only on
     * results of inflate; rootView must be a RelativeLayout, or the cast further down throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; it is assigned before each search so that, on a
        // break, it names exactly the view that was not found.
        int id;
        // Labeled block used as a single exit for failures: any null lookup breaks out to the
        // error path below, and success leaves by the return inside, so the code after the block
        // runs only on a miss.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss; if both ad_advertiser and
            // ad_body were absent, only ad_advertiser would be reported.
            id = R.id.ad_advertiser;
            TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.ad_view;
            // The result is cast to the declared local type at this assignment, so a view with
            // this ID but of another class makes bind throw ClassCastException instead of the
            // missing-view exception.
            NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btn_ads;
            AppCompatImageView btnAds = ViewBindings.findChildViewById(rootView, id);
            if (btnAds == null) {
                break missingId;
            }

            id = R.id.btn_blender_home;
            ConstraintLayout btnBlenderHome = ViewBindings.findChildViewById(rootView, id);
            if (btnBlenderHome == null) {
                break missingId;
            }

            id = R.id.btn_collage_home;
            ConstraintLayout btnCollageHome = ViewBindings.findChildViewById(rootView, id);
            if (btnCollageHome == null) {
                break missingId;
            }

            id = R.id.btn_free_style_home;
            ConstraintLayout btnFreeStyleHome = ViewBindings.findChildViewById(rootView, id);
            if (btnFreeStyleHome == null) {
                break missingId;
            }

            id = R.id.btn_mirror_home;
            ConstraintLayout btnMirrorHome = ViewBindings.findChildViewById(rootView, id);
            if (btnMirrorHome == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            AppCompatImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.btn_splash_home;
            ConstraintLayout btnSplashHome = ViewBindings.findChildViewById(rootView, id);
            if (btnSplashHome == null) {
                break missingId;
            }

            id = R.id.btn_square_home;
            ConstraintLayout btnSquareHome = ViewBindings.findChildViewById(rootView, id);
            if (btnSquareHome == null) {
                break missingId;
            }

            id = R.id.btn_studio;
            AppCompatImageView btnStudio = ViewBindings.findChildViewById(rootView, id);
            if (btnStudio == null) {
                break missingId;
            }

            id = R.id.btn_vip;
            LinearLayout btnVip = ViewBindings.findChildViewById(rootView, id);
            if (btnVip == null) {
                break missingId;
            }

            id = R.id.container_app;
            ConstraintLayout containerApp = ViewBindings.findChildViewById(rootView, id);
            if (containerApp == null) {
                break missingId;
            }

            id = R.id.ic_blender;
            ImageView icBlender = ViewBindings.findChildViewById(rootView, id);
            if (icBlender == null) {
                break missingId;
            }

            id = R.id.ic_collage;
            ImageView icCollage = ViewBindings.findChildViewById(rootView, id);
            if (icCollage == null) {
                break missingId;
            }

            id = R.id.ic_freestyle;
            ImageView icFreestyle = ViewBindings.findChildViewById(rootView, id);
            if (icFreestyle == null) {
                break missingId;
            }

            id = R.id.ic_mirror;
            ImageView icMirror = ViewBindings.findChildViewById(rootView, id);
            if (icMirror == null) {
                break missingId;
            }

            id = R.id.ic_shape;
            ImageView icShape = ViewBindings.findChildViewById(rootView, id);
            if (icShape == null) {
                break missingId;
            }

            id = R.id.ic_square;
            ImageView icSquare = ViewBindings.findChildViewById(rootView, id);
            if (icSquare == null) {
                break missingId;
            }

            // The root needs no lookup and cannot be missing; the cast assumes the layout's top
            // element is a RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.menu_bottom;
            ConstraintLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
            if (menuBottom == null) {
                break missingId;
            }

            id = R.id.menu_rate;
            LinearLayout menuRate = ViewBindings.findChildViewById(rootView, id);
            if (menuRate == null) {
                break missingId;
            }

            id = R.id.pic_pv;
            ImageView picPv = ViewBindings.findChildViewById(rootView, id);
            if (picPv == null) {
                break missingId;
            }

            id = R.id.txt_blender;
            TextView txtBlender = ViewBindings.findChildViewById(rootView, id);
            if (txtBlender == null) {
                break missingId;
            }

            id = R.id.txt_collage;
            TextView txtCollage = ViewBindings.findChildViewById(rootView, id);
            if (txtCollage == null) {
                break missingId;
            }

            id = R.id.txt_freestyle;
            TextView txtFreeStyle = ViewBindings.findChildViewById(rootView, id);
            if (txtFreeStyle == null) {
                break missingId;
            }

            id = R.id.txt_mirror;
            TextView txtMirror = ViewBindings.findChildViewById(rootView, id);
            if (txtMirror == null) {
                break missingId;
            }

            id = R.id.txt_shape;
            TextView txtShape = ViewBindings.findChildViewById(rootView, id);
            if (txtShape == null) {
                break missingId;
            }

            id = R.id.txt_square;
            TextView txtSquare = ViewBindings.findChildViewById(rootView, id);
            if (txtSquare == null) {
                break missingId;
            }

            // The lookup is typed as plain View, so only the presence of this ID is checked, not
            // the widget class.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; rootLayout is passed twice, once as
            // the private root and once as the public rootLayout field.
            return new ActivityMainBinding(rootLayout, adAdvertiser, adBody,
                    adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, btnAds, btnBlenderHome,
                    btnCollageHome, btnFreeStyleHome, btnMirrorHome, btnSetting, btnSplashHome,
                    btnSquareHome, btnStudio, btnVip, containerApp, icBlender, icCollage, icFreestyle,
                    icMirror, icShape, icSquare, rootLayout, mainContainer, menuBottom, menuRate, picPv,
                    txtBlender, txtCollage, txtFreeStyle, txtMirror, txtShape, txtSquare,
                    view);
        }
        // Runs only after a break. getResourceName turns the numeric ID into its full name of the
        // form package:type/entry, so a missing ad_body produces a message ending in id/ad_body.
        // If the ID itself cannot be resolved, this call throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The absent view is signalled as a NullPointerException, so callers that want to handle a
        // layout lacking a required view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
