/*
 * Renders through a GLSurfaceView that is its own renderer, with subclass hooks called in a fixed
 * order. onSurfaceCreated reads two GL limits and then calls initGl. onSurfaceChanged accepts a
 * size only when its width-to-height ratio matches whRatio; it then stores the size, calls
 * onSurfaceSized, notifies the listener and sets ready. onDrawFrame skips the first frame after
 * each surface creation, then runs drawContent, drawOverlay and drawEffects. It finishes by
 * handing a bitmap to the listener if requestCapture asked for one. setOperation posts layers to
 * the GL thread, where they are given to the overlay field.
 */
package dallavan.com.lib_blender.custom.surface.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.util.Log;

import dallavan.com.lib_blender.custom.surface.SurfaceItem;
import dallavan.com.lib_blender.custom.surface.overlay.BaseOverlay;
import dallavan.com.lib_blender.utils.BitmapLoader;
import m1.RenderCallback;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CaptureGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "CmGLSV";

    /**
     * Filled by GL queries in onSurfaceCreated, so these read 0 until the first GL context exists.
     */
    protected int maxTextureSize;
    protected int maxTextureUnits;
    /**
     * Set by requestCapture on the caller's thread and cleared on the GL thread in deliverCapture
     * once the pixels are read.
     */
    protected boolean captureRequested;
    /**
     * Set only when onSurfaceChanged accepts a size; readBitmap and glViewport use these truncated
     * to int.
     */
    protected float surfaceWidth;
    protected float surfaceHeight;
    /**
     * False from onSurfaceCreated until one frame has been skipped; onDrawFrame then sets it true.
     */
    private boolean firstFrameSkipped;
    /**
     * Latches: isWhRatioMatched stops recomputing once this is true, and nothing in this class
     * sets it back to false.
     */
    private boolean ratioMatched;
    protected float splitV;
    /**
     * Target width/height ratio that a surface size must match; 1 from the constructor until
     * setWhRatio changes it.
     */
    protected float whRatio;
    private String startLog;
    private String endLog;
    /**
     * Gates drawing in onDrawFrame; it becomes true only after onSurfaceChanged has accepted a
     * matching size.
     */
    protected boolean ready;
    /**
     * Receives the layers in OperationRunnable; it stays null until a subclass assigns it, and
     * until then queued operations are dropped.
     */
    protected BaseOverlay overlay;
    protected RenderCallback listener;
    protected String debugOps;

    public CaptureGLSurfaceView(Context context, RenderCallback listener) {
        super(context);
        this.listener = listener;
        // Initializes the shared BitmapLoader that BaseBlender.getThumbnail also uses to load
        // assets.
        BitmapLoader.getInstance().init(context);
        startLog = getClass().getName() + "->draw() Start.";
        endLog = getClass().getName() + " ->draw() End.";
        whRatio = 1;
    }

    /**
     * Called last in each ready frame, so the read sees everything drawn this frame; it reads the
     * whole surface from the origin. The listener may receive null if the read raised GLException.
     */
    protected void deliverCapture() {
        Log.d("captureImage ", " " + captureRequested);
        if (captureRequested) {
            Bitmap bmp = readBitmap(0, 0, (int) surfaceWidth, (int) surfaceHeight);
            // Cleared before the callback, so one request yields one bitmap.
            captureRequested = false;
            Log.d("createBitmapFrom ", " " + bmp + "______" + listener);
            listener.onBitmapRendered(bmp);
        }
    }

    /**
     * Builds the bitmap with GL's bottom-left origin turned into Android's top-left and the
     * channels reordered. Each int read from the RGBA bytes holds red in its low byte and blue in
     * bits 16-23; swapping them gives the ARGB layout that Bitmap.createBitmap expects. It returns
     * null if glReadPixels throws GLException.
     */
    protected Bitmap readBitmap(int x, int y, int width, int height) {
        int pixels[] = new int[width * height];
        int flipped[] = new int[width * height];
        IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
        pixelBuffer.position(0);
        try {
            GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
            // flip rows vertically and swap the red and blue channels
            for (int i = 0; i < height; i++) {
                int strideI = i * width;
                // Row i lands at row height-1-i, so with height 4 row 0 becomes row 3.
                int strideK = (height - i - 1) * width;
                for (int j = 0; j < width; j++) {
                    int pix = pixels[strideI + j];
                    // Example: pix 0xFF112233 gives blue 0x11, red 0x330000 and kept bits
                    // 0xFF002200, so the stored pixel is 0xFF332211.
                    int blue = (pix >> 16) & 0xff;
                    int red = (pix << 16) & 0x00ff0000;
                    flipped[strideK + j] = (pix & 0xff00ff00) | red | blue;
                }
            }
            return Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            return null;
        }
    }

    /**
     * Compares width/height with the target within 0.01. Target 1.0 at 1080x1080 matches;
     * 1080x1920 gives 0.5625, so that size is ignored. A zero height gives Infinity or NaN, which
     * never matches.
     */
    protected boolean isWhRatioMatched(float origWhRatio, float surfaceWidth, float surfaceHeight) {
        if (!ratioMatched) {
            float curRatio = surfaceWidth / surfaceHeight;
            ratioMatched = (Math.abs(origWhRatio - curRatio) < 0.01);
        }
        return ratioMatched;
    }

    /**
     * The bitmap arrives through listener.onBitmapRendered on the GL thread at the end of the next
     * frame drawn while ready.
     */
    public void requestCapture() {
        captureRequested = true;
        requestRender();
    }

    /**
     * Rebuilds the log strings from the current GL limits, surface size and operation names; it
     * runs whenever the size or the operations change.
     */
    protected void updateLogs() {
        String openGLInfo = " maxTextureUnits:" + maxTextureUnits + " maxTextureSize:" + maxTextureSize + " surWidth:" + surfaceWidth + " surHeight:" + surfaceHeight;
        startLog = getClass().getName() + "->draw() Starts. openGLInfo:" + openGLInfo + " debugOps:" + debugOps;
        endLog = getClass().getName() + "->draw() Ends. openGLInfo:" + openGLInfo + " debugOps:" + debugOps;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // The first frame after each onSurfaceCreated only notifies onFirstFrame and draws
        // nothing.
        if (!firstFrameSkipped) {
            listener.onFirstFrame();
            firstFrameSkipped = true;
            return;
        }
        // Until a matching size has been accepted, frames draw nothing and pending captures wait.
        if (ready) {
            drawContent();
            drawOverlay();
            drawEffects();
            deliverCapture();
        }
    }

    protected void drawContent() {
    }

    protected void drawOverlay() {
    }

    protected void drawEffects() {
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The check inside this log call has the same effect as the one below, because the result
        // latches.
        Log.d("onSurfaceChanged ", " " + isWhRatioMatched(whRatio, width, height));

        // If the ratio does not match, size, ready and viewport stay as they were, and no frame
        // draws.
        if (this.isWhRatioMatched(whRatio, width, height)) {
            surfaceWidth = width;
            surfaceHeight = height;
            updateLogs();
            // onSurfaceSized sees the new size before ready is set and before the listener hears
            // the surface is ready.
            onSurfaceSized();
            listener.onSurfaceReady();
            ready = true;
            GLES20.glViewport(0, 0, (int) surfaceWidth, (int) surfaceHeight);
            requestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig egl) {
        // firstFrameSkipped is reset so each new GL context skips one frame again.
        listener.onGlSurfaceCreated();
        firstFrameSkipped = false;
        int[] value = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, value, 0);
        maxTextureUnits = value[0];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, value, 0);
        maxTextureSize = value[0];
        // Runs after the limits are queried, so subclass setup can read maxTextureSize and
        // maxTextureUnits.
        initGl();
    }

    protected void initGl() {
    }
    protected void onSurfaceSized() {
    }

    /**
     * Builds the debug string from the simple class names of non-null items, skipping a null array
     * or null entries. It then passes the array as it is to the GL thread through queueEvent.
     */
    public void setOperation(SurfaceItem... operations) {
        Log.d("setOperationxxx ", "111111 ");
        Log.d(TAG, " setOperation: ");
        debugOps = " ";
        if (operations != null) {
            for (SurfaceItem op : operations) {
                if (op != null) {
                    String tmp = op.getClass().getSimpleName();
                    debugOps = debugOps + tmp + "||";
                }
            }
        }
        updateLogs();
        queueEvent(new OperationRunnable(operations));
    }

    public int getMaxTextureUnits() {
        return maxTextureUnits;
    }

    public float getSplitV() {
        return splitV;
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
    }

    /**
     * Runs on the GL thread; it reads overlay once into a local and does nothing if that or the
     * array is null.
     */
    class OperationRunnable implements Runnable {
        SurfaceItem[] operations;

        OperationRunnable(SurfaceItem[] operations) {
            Log.d("AnonymousClass1 ", " " + operations);
            this.operations = operations;
        }

        @Override
        public void run() {
            BaseOverlay ov = overlay;
            if (ov != null && operations != null) {
                ov.setLayers(operations);
                requestRender();
            }
        }
    }
}
