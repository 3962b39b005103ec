/*
 * Draws on top of whatever image the ImageView holds. For a non-magazine item, each slot path is
 * fetched at a square size, shrunk about its own centre to open a gap, and filled with slotPaint.
 * The square's side is the shorter of the padded width and height, and the square is centred in
 * that area.
 */
package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.collageview.helpers.svg.SVGItem;

/**
 * A template thumbnail: draws the slots of an SVGItem as filled shapes. Magazine templates show
 * their thumbnail image instead.
 */
public class SvgImageView extends AppCompatImageView {
    private SVGItem item;
    private boolean isMagazine;
    private int width;
    private final Paint slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SvgImageView(Context context) {
        super(context);
        slotPaint.setColor(Color.GRAY);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slotPaint.setColor(Color.GRAY);
    }

    public void setItem(SVGItem item) {
        this.item = item;
        invalidate();
    }

    public void setIsMagazine(boolean isMagazine) {
        this.isMagazine = isMagazine;
        invalidate();
    }

    /** Draw width of the thumbnail; 0 uses the view's width. */
    public void setWidth(int width) {
        this.width = width;
        invalidate();
    }

    public void setSlotColor(int color) {
        slotPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Magazine templates and an unset item show only the ImageView's own content.
        if (isMagazine || item == null) return;
        // A width set through setWidth replaces the view's width, but the padding is still
        // subtracted from it.
        float w = (width > 0 ? width : getWidth()) - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        // The gap is a fortieth of the square's side, for example 10 px on a 400 px square.
        float gap = size / 40f;
        canvas.save();
        canvas.translate(getPaddingLeft() + (w - size) / 2f, getPaddingTop() + (h - size) / 2f);
        for (int i = 0; i < item.getSlotCount(); i++) {
            // The slot path is requested at size x size, in coordinates that start at the square's
            // top-left corner after the translate.
            Path path = item.getSlotPath(i, size, size);
            android.graphics.RectF b = new android.graphics.RectF();
            path.computeBounds(b, true);
            android.graphics.Matrix m = new android.graphics.Matrix();
            // Scaling each side down by 2 * gap about the slot's centre leaves a gap on every
            // side. Slots no larger than 2 * gap in either direction are drawn unshrunk. Example:
            // a 200 x 100 bound with a gap of 10 is scaled by 180/200 and 80/100.
            if (b.width() > 2 * gap && b.height() > 2 * gap) {
                m.setScale((b.width() - 2 * gap) / b.width(), (b.height() - 2 * gap) / b.height(), b.centerX(), b.centerY());
                path.transform(m);
            }
            canvas.drawPath(path, slotPaint);
        }
        canvas.restore();
    }
}
