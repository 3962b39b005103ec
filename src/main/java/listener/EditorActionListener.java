package listener;

/**
 * The photo tools of the collage editor (EditorToolAdapter rows, relayed by EditorMenuFragment).
 */
public interface EditorActionListener {
    void openPhotoFilter();

    void onSelectImageClick();

    void onDeletePhoto();

    void onBorderPhotoChanged();

    void rotate90();

    void onMovePhotoUp();

    void onStickerAction9();

    void onStickerAction10();

    void onStickerAction11();

    void onStickerAction12();

    void onMirror90Photo();

    void onStickerFlipX();

    void refreshLayout();
}
