/*
 * Lists the user's saved images in a three-column grid and lets the user select, share, delete or
 * preview them. The items live in the shared static list ShareUtils.mediaItems, which is refilled
 * on an io thread by loadStudioItems and then bound to a fresh StudioAdapter. An item's enabled
 * flag marks it as selected: updateTitle counts the enabled items to switch between the item-count
 * title with action buttons and the plain title. Deletion goes through a system MediaStore request
 * on Android 11 and later, or through a confirmation dialog and a direct delete otherwise. Both
 * preview (request 69) and delete (request 200) results come back to onActivityResult, which
 * reloads the list.
 */
package dallavan.com.photoblender.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.adapter.StudioAdapter;
import dallavan.com.photoblender.dialog.MessageDialog;
import dallavan.com.photoblender.model.MediaItem;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.MediaStoreUtils;
import dallavan.com.photoblender.utils.ShareUtils;

import com.btbapps.core.utils.Analytics;
import com.photo.editor.collage.maker.photoblender.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public class StudioFragment extends BaseViewModelFragment implements StudioAdapter.OnItemSelectListener, View.OnClickListener {

    private TextView titleView;
    private RecyclerView recyclerView = null;
    private StudioAdapter adapter = null;
    /**
     * This mirrors whether the select-all button last selected every item, and it flips on each
     * press of that button.
     */
    private boolean allSelected;
    /**
     * When true, leaving the screen pops the back stack. When false, it finishes the activity.
     */
    public boolean isEmbedded = false;
    private TextView tapHintView;
    private ImageView addButton;
    private Disposable loadDisposable;
    private boolean hasSelectedItems;
    private FrameLayout adsBannerContainer;
    private LinearLayoutCompat shareButton, deleteButton, selectAllButton;

    private ProgressBar progressBar;

    /**
     * The iterator's own remove is used so items can be dropped while looping without a
     * concurrent-modification error. Each item's selected flag is cleared, while items flagged
     * enabled are deleted through MediaStoreUtils by their title.
     */
    private void deleteSelectedItems() {
        Iterator<MediaItem> iterator = ShareUtils.mediaItems.iterator();
        while (iterator.hasNext()) {
            MediaItem item = iterator.next();
            item.selected = false;
            if (item.isEnabled()) {
                MediaStoreUtils.deleteImage(requireContext(), item.getTitle());
                iterator.remove();
            }
        }
    }

    private void bindBannerAd(View rootView) {
        adsBannerContainer = rootView.findViewById(R.id.container_ads_banner);
        if (getActivity() != null) {
            AdHelper.loadBanner(getActivity(), adsBannerContainer);
        }
    }

    /**
     * The list is cleared and the adapter detached first, so the grid neither shows stale rows nor
     * reads the list while the scan refills it. The scan runs on the io scheduler and the result is delivered on the main thread.
     */
    private void loadStudioItems() {
        // Disposing the previous subscription keeps an earlier, slower scan from delivering its
        // result after a newer one.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (adapter != null) {
            ShareUtils.mediaItems.clear();
            recyclerView.setAdapter(null);
        }

        loadDisposable = Observable.fromCallable(this::scanStudioFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemsLoaded, this::onLoadError);
    }

    private void bindViews(View rootView) {
        progressBar = rootView.findViewById(R.id.progress_bar);
        recyclerView = rootView.findViewById(R.id.rc_studio);
        shareButton = rootView.findViewById(R.id.btn_studio_share);
        deleteButton = rootView.findViewById(R.id.btn_studio_delete);
        selectAllButton = rootView.findViewById(R.id.btn_studio_select_all);
        titleView = rootView.findViewById(R.id.tv_studio);
        tapHintView = rootView.findViewById(R.id.tv_tap);
        addButton = rootView.findViewById(R.id.iv_add_iv);
        rootView.findViewById(R.id.btn_studio_exit).setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private void hideActionButtons() {
        shareButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
    }

    /**
     * The scan fills ShareUtils.mediaItems as a side effect. The returned true only gives
     * fromCallable a non-null value to emit.
     */
    private Boolean scanStudioFiles() throws Exception {
        ShareUtils.loadImages(getActivity().getContentResolver());
        return true;
    }

    private void openPreview(int position) {
        Fragment fragment = PreviewFragment.newInstance(position, isEmbedded);
        // Request code 69 identifies the preview's result in onActivityResult.
        fragment.setTargetFragment(StudioFragment.this, 69);
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_main, fragment)
                .addToBackStack("PreViewFragment")
                .commit();
    }

    private void onItemsLoaded(Boolean loaded) throws Throwable {
        progressBar.setVisibility(View.GONE);
        // An empty or null list shows the empty state with the add button. Otherwise a new adapter
        // is built on every load and placed in a three-column grid.
        if (ShareUtils.mediaItems == null || ShareUtils.mediaItems.size() <= 0) {
            tapHintView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            tapHintView.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.INVISIBLE);
            (adapter = new StudioAdapter(getActivity(), ShareUtils.mediaItems).setOnItemSelectListener(this)).setOnItemClickListener(this::openPreview);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * A failed scan is shown the same way as an empty studio.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        tapHintView.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelectionChanged(MediaItem item) {
        updateTitle();
    }

    @Override
    public void onItemCheckChanged(MediaItem mediaItem) {

    }

    public static StudioFragment newInstance(boolean isEmbedded) {
        StudioFragment fragment = new StudioFragment();
        fragment.isEmbedded = isEmbedded;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_studio, container, false);
    }

    private void shareSelected() {
        // The item title is used as a file path. Exactly one file goes to shareFile, and zero or
        // several go to shareFiles.
        List<File> paths = new ArrayList<>();
        for (int i = 0; i < ShareUtils.mediaItems.size(); i++) {
            if (ShareUtils.mediaItems.get(i).isEnabled()) {
                paths.add(new File(ShareUtils.mediaItems.get(i).getTitle()));
            }
        }

        if (paths.size() == 1) {
            ShareUtils.shareFile(paths.get(0), getActivity());
        } else {
            ShareUtils.shareFiles(paths, getActivity());
        }
    }

    private void updateTitle() {
        int count = 0;
        for (int i = 0; i < ShareUtils.mediaItems.size(); i++) {
            if (ShareUtils.mediaItems.get(i).isEnabled()) {
                count++;
            }
        }

        // With three enabled items, the title reads "3 " followed by the title_items string. With
        // none, the select-all flag in the adapter is also cleared.
        if (count > 0) {
            showActionButtons();
            String title = count + " " + this.getString(R.string.title_items);
            titleView.setText(title);
        } else {
            hideActionButtons();
            titleView.setText(this.getString(R.string.my_studio));
            adapter.selectAll = false;
        }
    }

    private void showActionButtons() {
        shareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void goBack() {
        if (getActivity() != null) {
            // If any item is selected, back first clears the selection by replacing this screen
            // with a new StudioFragment instead of leaving. That new instance has isEmbedded at
            // its default of false.
            for (MediaItem mediaItem : ShareUtils.mediaItems) {
                if (mediaItem != null && mediaItem.isEnabled()) {
                    hasSelectedItems = true;
                    break;
                }
            }
            if (hasSelectedItems) {
                for (MediaItem mediaItem : ShareUtils.mediaItems) {
                    if (mediaItem != null)
                        mediaItem.setEnabled(false);
                }

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_main, new StudioFragment())
                        .addToBackStack("StudioFragment")
                        .commit();
            } else {
                if (isEmbedded) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    protected void refreshVipState() {
        // When MyApplication.getSharedFlag() is true, the banner container is hidden.
        if (MyApplication.getSharedFlag()) {
            adsBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSelectAllState() {
        // The flag stays true only if every item is enabled, so an empty list counts as all
        // selected. With three items and two enabled, the loop stops at the first disabled one and
        // the flag is false.
        boolean all = true;
        for (int i = 0; i < ShareUtils.mediaItems.size(); i++) {
            if (!ShareUtils.mediaItems.get(i).isEnabled()) {
                all = false;
                break;
            }
        }

        updateTitle();
        allSelected = all;
    }

    private static final int DELETE_REQUEST_CODE = 200;

    @Override
    public void clearSelection() {
        for (int i = 0; i < ShareUtils.mediaItems.size(); i++) {
            ShareUtils.mediaItems.get(i).setEnabled(false);
        }

        updateTitle();
        allSelected = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from the preview screen always triggers a reload. Only RESULT_OK also clears
        // the selection and resets the title and buttons first.
        if (requestCode == 69) {
            if (resultCode == Activity.RESULT_OK) {
                for (int i = 0; i < ShareUtils.mediaItems.size(); i++) {
                    ShareUtils.mediaItems.get(i).setEnabled(false);
                }

                titleView.setText(this.getString(R.string.my_studio));
                adapter.notifyDataSetChanged();
                hideActionButtons();
                allSelected = false;
            }
            loadStudioItems();
        }

        // The selected items were already removed from the list before the system delete request
        // was sent. Reloading from the store brings back any that the user chose not to delete,
        // and the toast appears only on RESULT_OK.
        if (requestCode == DELETE_REQUEST_CODE) {
            titleView.setText(this.getString(R.string.my_studio));
            hideActionButtons();
            loadStudioItems();
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getActivity(), this.getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes immediately after the user confirms in the dialog, then reloads. It returns null as
     * the Unit value the callback type expects.
     */
    private Unit onDeleteConfirmed() {
        deleteSelectedItems();
        titleView.setText(this.getString(R.string.my_studio));
        hideActionButtons();
        loadStudioItems();
        Toast.makeText(getActivity(), this.getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_iv:
                Intent intent = new Intent(getActivity(), FunctionActivity.class);
                // This starts FunctionActivity with an integer extra under the key "0x00" and then
                // shows an interstitial ad.
                intent.putExtra("0x00", 1);
                startActivity(intent);
                AdHelper.showInterstitial(getActivity());
                break;
            case R.id.btn_studio_exit:
                goBack();
                break;
            case R.id.btn_studio_share:
                shareSelected();
                break;
            case R.id.btn_studio_delete: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+ needs a system confirmation request to delete media
                    List<Uri> uris = new ArrayList<>();
                    // Selected items are collected as content URIs taken from their thumbnail
                    // string and removed from the list in the same pass, before the system asks
                    // for confirmation.
                    Iterator<MediaItem> iterator = ShareUtils.mediaItems.iterator();
                    while (iterator.hasNext()) {
                        MediaItem item = iterator.next();
                        item.selected = false;
                        if (item.isEnabled()) {
                            uris.add(Uri.parse(item.getThumbnail()));
                            iterator.remove();
                        }
                    }

                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(requireActivity().getContentResolver(), uris);
                    IntentSender sender = pendingIntent.getIntentSender();
                    try {
                        // The user's answer comes back to onActivityResult with
                        // DELETE_REQUEST_CODE. If the sender cannot start, the exception is only
                        // printed.
                        startIntentSenderForResult(sender, DELETE_REQUEST_CODE, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {

                    MessageDialog
                            .newInstance(this.getString(R.string.delete_image), this::onDeleteConfirmed)
                            .show(getActivity().getSupportFragmentManager(), MessageDialog.class.getSimpleName());
                }
                break;
            }
            case R.id.btn_studio_select_all: {
                // The first press selects every item and the next press clears them all. The
                // adapter's selectAll is set to match before it redraws.
                allSelected = !allSelected;
                for (int i = 0; i < ShareUtils.mediaItems.size(); i++) {
                    if (allSelected) {
                        ShareUtils.mediaItems.get(i).setEnabled(true);
                    } else {
                        ShareUtils.mediaItems.get(i).setEnabled(false);
                    }
                }

                updateTitle();
                adapter.selectAll = allSelected;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is static and outlives this fragment, so the enabled flags are cleared to keep
        // this screen's selection out of the next use of the list.
        if (ShareUtils.mediaItems != null) {
            for (MediaItem mediaItem : ShareUtils.mediaItems) {
                if (mediaItem != null)
                    mediaItem.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing here stops a scan still in progress from calling onItemsLoaded after the views
        // are gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views must be bound before the title is set and before the load starts, because both
        // the load callbacks and updateTitle write to these fields.
        bindViews(view);
        bindBannerAd(view);
        titleView.setText(this.getString(R.string.my_studio));
        loadStudioItems();
        observeVipStatus();
        Analytics.logEvent("on_studio_screen");
    }
}
