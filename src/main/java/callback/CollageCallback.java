/*
 * Interface the collage view uses to report events to its host; it also inherits onMenuAction from
 * MenuActionListener, which the view calls with plain action codes.
 */
package callback;

import android.graphics.Bitmap;

import listener.MenuActionListener;

/**
 * What the CollageView reports to its host: touches on photos and stickers, swaps, photo loads,
 * the saved file and the blurred background.
 */
public interface CollageCallback extends MenuActionListener {
    /** A photo was tapped; index of the slot. */
    void onPhotoTapped(int slotIndex);

    void onPhotoEmptyClick();

    void showPhotoMenuAnimated();

    /**
     * Called after the two slots' photos have already been exchanged in the view.
     */
    void swapPhotos(int srcIdx, int targetIdx);

    void onPhotoLoadFailed(int orderIdx);

    void onTextStickerSelected(int index);

    void onEditTextSticker(int index);

    void onStickerNoop(int stickerCount);

    void onBackgroundBitmapSelected(Bitmap bmp);

    void openSaveScreen(String path);

    void onSaveImageFailed();

    void onSaveError();
}
