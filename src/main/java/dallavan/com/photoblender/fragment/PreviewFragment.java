/*
 * Shows ShareUtils.mediaItems full screen in a pager, starting at startPosition, and lets the user
 * share, open, delete or leave the visible photo. A page listener keeps currentIndex and
 * currentPath on the visible item: share and gallery use the path, delete uses the index. Delete
 * is confirmed in MessageDialog and then handled by deleteCurrentPhoto. When the file cannot be
 * removed directly, on Android R and later a MediaStore delete request is sent, and its answer
 * comes back through onActivityResult. Both success paths detach the pager, tell the target
 * fragment, show a toast and pop this screen.
 */
package dallavan.com.photoblender.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dallavan.com.photoblender.custom.viewpager.HackyViewPager;
import dallavan.com.photoblender.dialog.MessageDialog;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.MediaStoreUtils;
import dallavan.com.photoblender.utils.ShareUtils;
import dallavan.com.photoblender.utils.TooltipUtils;

import com.btbapps.core.utils.Analytics;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class PreviewFragment extends BaseViewModelFragment implements View.OnClickListener {
    /**
     * Request code for the MediaStore delete request, matched in onActivityResult.
     */
    private static final int REQUEST_DELETE = 200;
    private int startPosition;
    /**
     * Path of the visible page, used by the gallery and share buttons.
     */
    private String currentPath;
    public boolean showAds = false;
    /**
     * Index of the visible page in ShareUtils.mediaItems, used by both delete paths.
     */
    private int currentIndex = 0;
    private HackyViewPager viewPager;

    private void setupAds(View rootView) {
        // The banner is loaded only while the fragment is attached to an activity.
        if (getActivity() != null) {
            FrameLayout container = rootView.findViewById(R.id.preview_containerAds);

            AdHelper.loadBanner(getActivity(), container);
        }
    }

    private void bindButtons(View view) {
        // The pager must be bound here before onViewCreated gives it an adapter.
        viewPager = view.findViewById(R.id.view_pager);
        View view1 = view.findViewById(R.id.btn_preview_home);
        TooltipUtils.apply(view1);
        view1.setOnClickListener(this);
        view.findViewById(R.id.btn_preview_delete).setOnClickListener(this);
        view.findViewById(R.id.btn_preview_gallery).setOnClickListener(this);
        view.findViewById(R.id.btn_preview_share).setOnClickListener(this);
        view.findViewById(R.id.btn_preview_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_share_instar).setOnClickListener(this);
        view.findViewById(R.id.btn_share_fb).setOnClickListener(this);
        view.findViewById(R.id.btn_printerest).setOnClickListener(this);
        view.findViewById(R.id.btn_share_twitter).setOnClickListener(this);
    }

    /**
     * The Unit return type lets this serve as MessageDialog's confirm callback, and it always
     * returns null. A successful delete removes the MediaStore row, reports request 69 with
     * RESULT_OK to the target fragment, and closes the preview. If the direct delete fails, below
     * Android R there is only a toast.
     */
    private Unit deleteCurrentPhoto() {
        if (ShareUtils.mediaItems.isEmpty()) return null;
        File file = new File(ShareUtils.mediaItems.get(currentIndex).getPath());
        // Only when the file itself is removed does the MediaStore row get deleted and the success
        // path run.
        if (file.delete()) {
            MediaStoreUtils.deleteImage(requireContext(), ShareUtils.mediaItems.get(currentIndex).getPath());
            Intent returnIntent = new Intent();
            // The studio reloads the list the pager shows, so the pager lets go of it first.
            viewPager.setAdapter(null);
            getTargetFragment().onActivityResult(69, Activity.RESULT_OK, returnIntent);
            Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
            requireActivity().getSupportFragmentManager().popBackStack();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast.makeText(getContext(), R.string.delete_photo_failed, Toast.LENGTH_SHORT).show();
            } else {
                // the file is not ours to delete: ask the user through MediaStore
                List<Uri> urisList = new ArrayList<>();
                urisList.add(Uri.parse(ShareUtils.mediaItems.get(currentIndex).getUri()));
                ContentResolver contentResolver = requireActivity().getContentResolver();
                // MediaStore.createDeleteRequest is only available from Android R, which is why
                // older versions only get the toast; the user's answer arrives with
                // REQUEST_DELETE.
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, urisList);
                try {
                    startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_DELETE,
                            null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    // A request that cannot be launched is only logged, and the screen stays open.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * startPosition must be a valid index into ShareUtils.mediaItems. Both values are set on the
     * instance and kept in the arguments so they survive recreation.
     */
    public static PreviewFragment newInstance(int startPosition, boolean showAds) {
        PreviewFragment fragment = new PreviewFragment();
        fragment.startPosition = startPosition;
        fragment.showAds = showAds;
        Bundle args = new Bundle();
        args.putInt("start_position", startPosition);
        args.putBoolean("show_ads", showAds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each value falls back to what the field already holds when its key is missing.
            startPosition = args.getInt("start_position", startPosition);
            showAds = args.getBoolean("show_ads", showAds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pre_view, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELETE) {
            // -1 is Activity.RESULT_OK; the steps then match the direct-delete success path in
            // deleteCurrentPhoto.
            if (resultCode == -1) {
                MediaStoreUtils.deleteImage(requireContext(), ShareUtils.mediaItems.get(currentIndex).getPath());
                Intent returnIntent = new Intent();
                viewPager.setAdapter(null);
                getTargetFragment().onActivityResult(69, Activity.RESULT_OK, returnIntent);
                Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Looked up on every click, but only the four share-to-app buttons use it.
        PackageManager packageManager = getContext().getPackageManager();
        switch (v.getId()) {
            case R.id.btn_preview_home:
                if (getActivity() != null) {
                    // The activity is finished before the interstitial is requested with that same
                    // activity.
                    getActivity().finish();
                    AdHelper.showInterstitial(getActivity());
                }
                break;
            case R.id.btn_preview_delete:
                // The confirm callback runs deleteCurrentPhoto, which deletes the item at
                // currentIndex when the user accepts.
                MessageDialog.newInstance(getString(R.string.delete_image), this::deleteCurrentPhoto).show(getActivity().getSupportFragmentManager(), MessageDialog.class.getSimpleName());
                break;
            case R.id.btn_preview_gallery:
                ShareUtils.viewFile(getActivity(), new File(currentPath));
                break;
            case R.id.btn_preview_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // The file is shared through the content URI from ShareUtils.getUriForFile, inside
                // a chooser.
                intent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getUriForFile(new File(currentPath), getContext()));
                getActivity().startActivity(Intent.createChooser(intent, "Share Image!"));
                break;
            case R.id.btn_preview_exit:
                requireActivity().getSupportFragmentManager().popBackStack();
                AdHelper.showInterstitial(getActivity());
                break;
            case R.id.btn_share_twitter:
                // Each share-to-app button checks that its package is installed before sharing the
                // current file to it, and shows a toast otherwise.
                if (isAppInstalled("com.twitter.android", packageManager)) {
                    ShareUtils.shareToPackage("com.twitter.android", getActivity(), new File(currentPath));
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.need_install_app), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_share_fb:
                if (isAppInstalled("com.facebook.katana", packageManager)) {
                    ShareUtils.shareToPackage("com.facebook.katana", getActivity(), new File(currentPath));
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.need_install_app), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_share_instar:
                if (isAppInstalled("com.instagram.android", packageManager)) {
                    ShareUtils.shareToPackage("com.instagram.android", getActivity(), new File(currentPath));
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.need_install_app), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_printerest:
                if (isAppInstalled("com.pinterest", packageManager)) {
                    ShareUtils.shareToPackage("com.pinterest", getActivity(), new File(currentPath));
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.need_install_app), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an empty list, the screen pops itself and skips setup, because the pager and the
        // index reads need at least one item.
        if (ShareUtils.mediaItems.isEmpty()) {
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        setupAds(view);
        bindButtons(view);
        PreviewPagerAdapter previewAdapter = new PreviewPagerAdapter(getActivity());
        viewPager.setAdapter(previewAdapter);
        // The page listener is added only after this, so the current path and index are set by
        // hand for the first page.
        viewPager.setCurrentItem(startPosition);
        currentPath = ShareUtils.mediaItems.get(startPosition).getPath();
        currentIndex = startPosition;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                // Keeps the path and the index pointing at the same item as the user swipes.
                currentPath = ShareUtils.mediaItems.get(arg0).getPath();
                currentIndex = arg0;
            }
        });
        Analytics.logEvent("on_preview_image_screen");
    }

    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that becomes false.
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void goBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Reads the static list each time it is called, so the page count follows
     * ShareUtils.mediaItems.size().
     */
    class PreviewPagerAdapter extends PagerAdapter {
        private Context context;

        public PreviewPagerAdapter(Context context) {
            this.context = context;
        }

        public View instantiateItem(ViewGroup collection, int position) {
            // Each page is a zoomable PhotoView that Glide fills from the item's file path.
            PhotoView photoView = new PhotoView(collection.getContext());
            Glide.with(context).load((ShareUtils.mediaItems.get(position)).getPath())
                    .into(photoView);
            // -1 for both sizes is MATCH_PARENT, so each photo fills the pager.
            collection.addView(photoView, -1, -1);
            return photoView;
        }

        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        public int getCount() {
            return ShareUtils.mediaItems.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key is its own view, so a page matches only the object it returned.
            return arg0 == arg1;
        }
    }
}
