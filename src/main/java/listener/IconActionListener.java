/*
 * Argument-free sticker commands: opacity, step forward or backward, nudge in four directions,
 * zoom. The implementer chooses the sticker they apply to.
 */
package listener;

/**
 * The sticker actions (ActionIconAdapter rows, relayed by the sticker and text menus).
 */
public interface IconActionListener {
    void onOpacity();

    void onStepForward();

    void onStepBackward();

    void onMoveUp();

    void onMoveDown();

    void onMoveLeft();

    void onMoveRight();

    void onZoomIn();

    void onZoomOut();
}
