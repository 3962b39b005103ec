/*
 * Custom view that shows one border bitmap stretched over a frameWidth x frameHeight rectangle at
 * its top-left corner. render recycles any previous bitmap, then either scales the resource's own
 * bitmap to frameWidth for the IMAGE type or builds one from the piece paths through
 * BorderRenderer, and invalidates the view. onDraw draws only while a live bitmap exists.
 * frameWidth and frameHeight are public and are read by render, so set them before calling it.
 */
package dallavan.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import dallavan.com.lib_scrapbook.util.BitmapUtils;

public class FramesViewProcess extends View {
    Paint paint = new Paint();
    public int frameWidth;
    public int frameHeight;
    private BorderRes currentRes;
    Matrix matrix = new Matrix();
    private Context context;
    private Bitmap bitmap = null;
    private boolean ready = false;

    public FramesViewProcess(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {

            // A zero height becomes frameWidth, giving a square; this writes the field, so later
            // renders use that height too.
            if (frameHeight == 0) {
                frameHeight = frameWidth;
            }

            // A null source rect draws the whole bitmap scaled into the destination rectangle.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, frameWidth, frameHeight), paint);
        }
    }

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public BorderRes getCurrentRes() {
        return currentRes;
    }

    public void render(BorderRes res) {
        // Stored before the null check, so render(null) drops the current resource and leaves an
        // empty view.
        currentRes = res;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

        if (currentRes == null) {
            invalidate();
            return;
        }


        // Only the tag, the name and the eight piece paths are copied; border type, colours, width
        // and fill mode keep the copy's defaults when BorderRenderer reads it.
        BorderRes layoutParams = new BorderRes(getContext());

        layoutParams.setTag(res.getTag());
        layoutParams.setTopRightImage(res.getTopRightImage());
        layoutParams.setBottomLeftImage(res.getBottomLeftImage());
        layoutParams.setBottomRightImage(res.getBottomRightImage());
        layoutParams.setBottomImage(res.getBottomImage());
        layoutParams.setName(res.getName());
        layoutParams.setTopImage(res.getTopImage());
        layoutParams.setTopLeftImage(res.getTopLeftImage());
        layoutParams.setRightImage(res.getRightImage());
        layoutParams.setLeftImage(res.getLeftImage());

        if (res.getBorderType() != null && res.getBorderType() == BorderRes.BorderType.IMAGE) {
            Bitmap dst = res.getBitmap();
            // When scaling makes a new bitmap, the resource's own bitmap is recycled below, so the
            // caller's BorderRes holds a dead bitmap afterwards.
            bitmap = BitmapUtils.scaleBitmap(dst, frameWidth);
            if (dst != bitmap && !dst.isRecycled()) {
                dst.recycle();
            }

        } else {
            bitmap = BorderRenderer.createBorderBitmap(context, frameWidth, frameHeight, layoutParams, null);
        }

        ready = true;
        invalidate();
    }

    /**
     * No invalidate here, so the next draw pass finds no bitmap and paints nothing.
     */
    public void clear() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        currentRes = null;
    }
}
