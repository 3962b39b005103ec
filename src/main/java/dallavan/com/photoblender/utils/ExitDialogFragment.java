/*
 * Shows a full-width confirmation dialog with cancel and exit buttons and an area holding either a
 * native ad or a fallback image. Cancel only dismisses; exit dismisses and then calls the
 * ExitListener given to newInstance. The ad area is chosen once, when the view is created.
 */
package dallavan.com.photoblender.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import dallavan.com.photoblender.MyApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    private ExitListener listener;
    public ExitDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The listener is kept in a field, not in the fragment arguments, so an instance rebuilt by
     * the framework through the empty constructor has a null listener.
     */
    public static ExitDialogFragment newInstance(ExitListener listener) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.listener = listener;
        return fragment;
    }


    private void initViews() {
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_exit).setOnClickListener(this);
    }

    private void setupAdView(View view) {
        NativeAdView nativeAdView = view.findViewById(R.id.ad_view);
        // When the shared flag is set, no ad is requested and the fallback image is shown.
        if (MyApplication.getSharedFlag()){
            nativeAdView.setVisibility(View.GONE);
            view.findViewById(R.id.image_bg).setVisibility(View.VISIBLE);
        }else{
            // A null ad falls back to the image, so in every branch exactly one of the two views
            // is visible.
            NativeAd nativeAd = AdManager.getNativeAd(getContext());
            if (nativeAd != null) {
                NativeAdBinder.bind(nativeAd, nativeAdView, true);
                view.findViewById(R.id.image_bg).setVisibility(View.GONE);
                nativeAdView.setVisibility(View.VISIBLE);
            } else {
                nativeAdView.setVisibility(View.GONE);
                view.findViewById(R.id.image_bg).setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_cancel) {
            dismiss();
        } else if (id == R.id.dialog_exit) {
            // With no listener the exit button does nothing, not even dismiss.
            if (listener != null) {
                // Dismisses first, then notifies, so the listener runs after the dismiss has been
                // requested.
                dismiss();
                listener.onExitConfirmed();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog is null when the fragment is shown as a plain view; the title bar must be
        // removed before the dialog's content is set, which happens after this method returns.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.exit_dialog_photo, container, false);
    }

    @Override
    public void onResume() {
        // Runs on every resume and expects getDialog to be non-null, unlike the check in
        // onCreateView.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindClickListeners(view);
        setupAdView(view);
        ImageView imageView = view.findViewById(R.id.image_bg);

        // The fallback image is loaded whether or not it is visible, center-cropped with 8-pixel
        // rounded corners.
        Glide.with(this).asBitmap().load(R.drawable.preview_ads).transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);
    }

    public interface ExitListener {
        void onExitConfirmed();
    }
}
