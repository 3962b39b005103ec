/*
 * Draws a stack of Drawable2 items over a ColorPatternOverlay background and lets touch gestures
 * select, move, scale and rotate them. The constructor sets up GLES 2 with an RGBA8888 config and
 * renders only when dirty, so each change here calls requestRender. initGl builds the background
 * and border overlays and initializes the buffers of items already in the list. onSurfaceSized
 * passes the surface size to every item. Touches go through TouchController, which calls back
 * onGestureBegin, onGestureTransform, onGestureMove and onGestureCommit. hitTest picks the topmost
 * item, and the mode bits decide which transform flags a gesture gets.
 */
package dallavan.com.lib_blender.custom.surface.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import dallavan.com.lib_blender.custom.surface.controller.TouchController;
import dallavan.com.lib_blender.custom.surface.overlay.BaseOverlay;
import dallavan.com.lib_blender.custom.surface.overlay.BorderOverlay;
import dallavan.com.lib_blender.custom.surface.overlay.ColorPatternOverlay;
import dallavan.com.lib_blender.custom.surface.overlay.Drawable2;
import dallavan.com.lib_blender.custom.surface.overlay.NoOpOverlay;
import m1.RenderCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayGLSurfaceView extends CaptureGLSurfaceView implements TouchController.TouchListener {

    protected Drawable2 borderOverlay;
    protected ColorPatternOverlay overlayLayer;
    private final TouchController touchController = new TouchController(this);
    private final TouchController.TouchPoint touchPoint = new TouchController.TouchPoint();

    protected Drawable2 selectedItem;
    /**
     * A bit set of FLAG_ROTATE and FLAG_SCALE that cycleMode steps through; it starts at rotate.
     */
    private int mode = FLAG_ROTATE;
    protected int currentIndex = 0;

    public static final int FLAG_ROTATE = 0x01;
    public static final int FLAG_SCALE = 0x02;

    /**
     * List order is draw order: index 0 is drawn first, at the bottom, and the last item is on top
     * and is hit-tested first. A copy-on-write list lets the GL-thread draw loop iterate a
     * snapshot while other threads add, remove or reorder items.
     */
    protected List<Drawable2> items = new CopyOnWriteArrayList<>();
    /**
     * Display size in pixels from the constructor; it stays 0 if no WindowManager is available.
     */
    protected int screenWidth, screenHeight;

    public OverlayGLSurfaceView(Context context, RenderCallback renderCallback) {
        super(context, renderCallback);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
    }

    /**
     * Pushes the display size to each item; this runs at the end of initGl.
     */
    private void resizeItems() {
        for (Drawable2 drawable2 : items) {
            drawable2.setScreenSize(screenWidth, screenHeight);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to TouchController, which drives the gesture callbacks below.
        return touchController.handleTouchEvent(event);
    }

    @Override
    public Object onGestureBegin(TouchController.TouchPoint touchPoint) {
        // With a null selection, hitTest always scans the items; a touch on empty space returns
        // null.
        Drawable2 hit = hitTest(null, touchPoint);
        // A different hit, including null on empty space, updates the selection and notifies the
        // listener. A NoOpOverlay hit notifies again even when it is already selected. The
        // returned hit is the object passed to the later gesture callbacks.
        if (hit != selectedItem || hit instanceof NoOpOverlay) {
            selectedItem = hit;
            listener.onItemSelected(hit);
            requestRender();
        }
        return hit;
    }

    @Override
    public void onGestureTransform(Object object, TouchController.ItemTransformer transformer) {
        Drawable2 item = (Drawable2) object;
        // Mode 1 passes flags true, false, true; mode 2 passes false, true, false; mode 0 passes
        // true, false, false. The single scale value is the mean, so scales 1.0 and 2.0 give 1.5.
        transformer.set(item.getCenterX(), item.getCenterY(), (mode & FLAG_SCALE) == 0,
                (item.getScaleX() + item.getScaleY()) / 2f,
                (mode & FLAG_SCALE) != 0,
                item.getScaleX(),
                item.getScaleY(),
                (mode & FLAG_ROTATE) != 0,
                item.getAngle());
    }

    @Override
    public boolean onGestureMove(Object object, TouchController.ItemTransformer transformer, TouchController.TouchPoint point) {
        Drawable2 item = (Drawable2) object;
        // Copies the point into the reusable field before asking whether the touch is multi-touch.
        touchPoint.set(point);
        // Redraws only when applyTransform reports a change; the gesture is always reported as
        // handled.
        if (item.applyTransform(transformer, mode, touchPoint.isMultiTouch())) {
            requestRender();
        }
        return true;
    }

    @Override
    public void onGestureEnd(Object object, TouchController.TouchPoint point) {
    }

    @Override
    public void onGestureCommit(Object obj, TouchController.ItemTransformer transformer, TouchController.TouchPoint point) {
        Drawable2 item = (Drawable2) obj;
        // Forwards the committed gesture to onItemGesture, which is empty here.
        onItemGesture(item, transformer, point);
    }

    public void onItemGesture(Drawable2 item, TouchController.ItemTransformer transformer, TouchController.TouchPoint point) {

    }

    /**
     * Moves one layer by the gesture, in the current mode, and redraws if it changed.
     */
    public void transformLayer(Drawable2 layer, TouchController.ItemTransformer transformer, TouchController.TouchPoint point) {
        if (layer != null && layer.applyTransform(transformer, mode, point.isMultiTouch())) {
            requestRender();
        }
    }

    /**
     * Ignores its argument: it clears any selection, tells the listener nothing is selected, and
     * redraws.
     */
    public void clearSelectionOnRelease(Drawable2 item) {
        selectedItem = null;
        listener.onItemSelected(null);
        requestRender();
    }

    /**
     * Same effect as clearSelectionOnRelease.
     */
    public void clearSelectionOnCancel(Drawable2 item) {
        selectedItem = null;
        listener.onItemSelected(null);
        requestRender();
    }

    // cycles the gesture mode through its three states
    public void cycleMode() {
        // Steps 1 to 2 to 0 and back to 1; mode 0 has neither bit set, and 3 is never reached.
        mode = (mode + 1) % 3;
        requestRender();
    }

    /**
     * Gives each item the accepted surface size, truncated to int.
     */
    protected void resizeToSurface() {
        for (Drawable2 drawable2 : items) {
            drawable2.setSurfaceSize((int) surfaceWidth, (int) surfaceHeight);
        }
    }


    protected boolean handleTouch(MotionEvent event) {
        return false;
    }

    /**
     * The item is re-added only if it was in the list; an absent item changes nothing but still
     * triggers a redraw.
     */
    public void bringToFront(Drawable2 item) {
        if (items.remove(item))
            items.add(items.size(), item);
        requestRender();
    }

    /**
     * Index 0 is drawn first, so the item ends up under all the others.
     */
    public void sendToBack(Drawable2 item) {
        if (items.remove(item))
            items.add(0, item);
        requestRender();
    }

    @Override
    protected void drawContent() {
        // Clears and sets the viewport each frame, then draws the background before the items in
        // list order. overlayLayer exists because this only runs once ready, after initGl.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, (int) surfaceWidth, (int) surfaceHeight);

        overlayLayer.draw();

        for (Drawable2 drawable2 : items)
            drawable2.draw();
    }

    @Override
    protected void initGl() {
        // With depth testing off, list order alone decides what covers what. Alpha blending lets
        // translucent items show what was drawn before them, and back-facing triangles are culled.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);

        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        overlayLayer = new ColorPatternOverlay();
        overlayLayer.initBuffers();

        borderOverlay = new BorderOverlay();
        ((BaseOverlay) borderOverlay).initBuffers();

        // The listener is told once the background overlays exist and before item buffers are
        // built.
        listener.onGlInitialized();

        // Initializes buffers only for items already in the list at this point, such as those
        // loaded before the GL context existed.
        initOverlays();
        resizeItems();
    }

    /**
     * Adds one BaseOverlay per file on top of the stack, using the current surface size, which is
     * 0 before a size is accepted. It then points the inherited overlay at the first item, the one
     * setOperation's runnable sends layers to. A null list is ignored.
     */
    public void loadImages(ArrayList<File> files) {
        if (files != null) {
            int length = files.size();
            for (int i = 0; i < length; i++) {
                File path = files.get(i);
                // items.size() equals the index the new overlay is added at.
                BaseOverlay overlay = new BaseOverlay(path.getAbsolutePath(), 0, (int) surfaceWidth, (int) surfaceHeight, items.size(), 1);
                items.add(overlay);
            }
            if (!items.isEmpty()) {
                overlay = (BaseOverlay) items.get(0);
            }
        }
    }

    @Override
    public void onSurfaceSized() {
        resizeToSurface();
    }

    /**
     * Returns a non-null selection without testing it. Otherwise it scans from the top down, in
     * coordinates relative to the surface centre: on a 1080x1080 surface, a touch at (540, 200) is
     * tested as (0, -340). It returns null if nothing contains the point.
     */
    protected Drawable2 hitTest(Drawable2 selection, TouchController.TouchPoint point) {
        if (selection != null) {
            return selection;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            Drawable2 overlayItem = items.get(i);
            if (overlayItem.contains(point.getX() - surfaceWidth / 2f, point.getY() - surfaceHeight / 2f)) {
                return overlayItem;
            }
        }
        return null;
    }

    /**
     * On a non-empty list, it notifies removal and clears the selection even if the item was not
     * in the list; on an empty list it only redraws.
     */
    public void removeItem(Drawable2 item) {
        if (items!=null && items.size()>0){
            items.remove(item);
            listener.onItemRemoved(item);
            selectedItem = null;
            listener.onItemSelected(null);
        }
        requestRender();
    }

    /**
     * Swaps draw order without redrawing; indices outside the list make Collections.swap throw
     * IndexOutOfBoundsException.
     */
    public void swapItems(int currentPosition, int nextPosition) {
        Collections.swap(items, currentPosition, nextPosition);
    }

    /**
     * Casts every item to BaseOverlay, so any other Drawable2 type throws ClassCastException here.
     */
    protected void initOverlays() {
        for (Drawable2 drawable2 : items)
            ((BaseOverlay) drawable2).initBuffers();
    }

    /**
     * Unlike the clearSelection methods, this neither notifies the listener nor redraws.
     */
    public void resetSelection() {
        selectedItem = null;
    }

    /**
     * No redraw is requested, and the inherited overlay field still refers to the old first item.
     */
    public void clearItems() {
        items.clear();
    }

}
