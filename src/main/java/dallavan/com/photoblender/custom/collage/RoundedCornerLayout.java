/*
 * Rebuilds a rounded-rectangle path whenever its size changes and clips the children's drawing to
 * it. The layout's own background is drawn before dispatchDraw, so it is not clipped.
 */
package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout whose content is clipped to rounded corners.
 */
public class RoundedCornerLayout extends LinearLayout {
    private static final float CORNER_RADIUS_DP = 8f;
    private final Path clipPath = new Path();

    public RoundedCornerLayout(Context context) {
        super(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dp are converted to pixels; for example, 8 dp is 24 px at density 3.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the clip from affecting whatever the parent draws after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
