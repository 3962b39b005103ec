/*
 * Each method is an argument-free command from one tool row. Anything it applies to, such as which
 * photo, is state the implementer keeps.
 */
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

    void onMovePhotoDown();

    void onMovePhotoLeft();

    void onMovePhotoRight();

    void onZoomPhotoIn();

    void onZoomPhotoOut();

    void onStickerFlipX();

    void refreshLayout();
}
