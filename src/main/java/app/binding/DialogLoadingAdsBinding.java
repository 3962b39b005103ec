/*
 * Binds the dialog_loading_ads layout, whose ConstraintLayout root must contain a
 * LottieAnimationView with id lottie. inflate builds the tree, and bind either returns the binding
 * or throws an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoadingAdsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottie;

    private DialogLoadingAdsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottie) {
        this.rootView = rootView;
        this.lottie = lottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached so that bind receives this layout's root rather than the parent. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_loading_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingAdsBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.lottie;
            // This is the only lookup, so a failure here is the only way to reach the exception
            // below.
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            // The cast comes after the lookup. A root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-id error.
            return new DialogLoadingAdsBinding((ConstraintLayout) rootView, lottie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
