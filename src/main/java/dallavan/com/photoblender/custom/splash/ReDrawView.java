/*
 * Base view for custom-drawn splash content. Every onDraw call refreshes width, height and bounds
 * from the current view size and then hands the canvas to the subclass's drawContent. Subclasses
 * should therefore read those fields only during a draw pass. They share one anti-aliased,
 * dithered, bitmap-filtering paint and a set of ready-made Porter-Duff transfer modes for masking
 * and compositing.
 */
package dallavan.com.photoblender.custom.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public abstract class ReDrawView extends View {
    protected Paint paint = new Paint();
    protected PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR),
            dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN),
            xorMode = new PorterDuffXfermode(PorterDuff.Mode.XOR),
            srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN),
            dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT),
            srcOutMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    protected int width = 0, height = 0;
    protected Rect bounds = new Rect();

    public ReDrawView(Context context) {
        super(context);
        initPaint();

    }

    private void initPaint() {

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Without this flag a plain View may skip onDraw, and drawContent would then never be
        // called.
        setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        width = getWidth();
        height = getHeight();
        // bounds covers the whole view, so a 300x200 view gives the rectangle (0,0)-(300,200).
        bounds.set(0, 0, width, height);
        this.drawContent(canvas);
    }

    public abstract void drawContent(Canvas canvas);

    public ReDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ReDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
