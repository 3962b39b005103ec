/*
 * Shows a list thumbnail through IgnoreRecycleImageView and, while the border is on, strokes a
 * rectangle just inside the view's edges after the normal image draw. An optional overlay bitmap
 * is stretched into that same rectangle on top. The setters only store state and invalidate; the
 * stroke width and rectangle are worked out in onDraw from the current view size and screen
 * density.
 */
package dallavan.com.lib_blender.custom.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A list thumbnail that draws a coloured frame around itself while selected.
 */
public class BorderImageView extends IgnoreRecycleImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private boolean showBorder;
    /**
     * Kept in dp and converted to pixels in each onDraw.
     */
    private float borderWidthDp = 1f;
    private Bitmap borderOverlay;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        borderWidthDp = width;
        invalidate();
    }

    /** Shows the frame, or hides it, together with the bitmap the item shows. */
    public void setBorderBitmap(boolean show, Bitmap bitmap) {
        // A null or recycled bitmap is not set, so the current image stays.
        if (bitmap != null && !bitmap.isRecycled()) setImageBitmap(bitmap);
        setShowBorder(show);
    }

    /** Shows the frame with the given image drawn over the thumbnail, or hides both. */
    public void setBorderImage(boolean show, Bitmap overlay) {
        // The overlay is kept even while the border is hidden and is drawn only when the border
        // shows.
        borderOverlay = overlay;
        setShowBorder(show);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showBorder) return;
        // The stroke is twice the dp width in pixels, at least 2 pixels: 1 dp at density 3 gives
        // 6, while 0.5 dp at density 1 gives 1 and is raised to 2.
        float stroke = Math.max(2f, borderWidthDp * getResources().getDisplayMetrics().density * 2);
        borderPaint.setStrokeWidth(stroke);
        // A stroke is centred on the rect edge, so insetting by half the stroke keeps the whole
        // line inside the view.
        borderRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRect(borderRect, borderPaint);
        if (borderOverlay != null && !borderOverlay.isRecycled()) {
            // A null source rect takes the whole overlay, scaled to fill the border rect.
            canvas.drawBitmap(borderOverlay, null, borderRect, null);
        }
    }
}
