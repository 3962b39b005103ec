/*
 * Renders bitmap pieces along a line from a movable light point through the view's centre, and
 * lets a touch move that point. The light is kept in the FlareGroup as fractions of the view's
 * size. onDraw and getFlareBitmap both scale it by the current width and height through drawFlare,
 * and both use one paint whose alpha setGroupAlpha sets. onSizeChanged only passes the new size on
 * to an optional listener.
 */
package dallavan.com.photoblender.custom.flares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a flare group over the picture; a drag moves the flare's light source.
 */
public class FlareView extends View {

    private FlareGroup group;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private OnSizeChangedListener sizeChangedListener;

    public FlareView(Context context) {
        super(context);
    }

    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    public void setFlareGroup(FlareGroup group) {
        this.group = group;
        invalidate();
    }

    /** Opacity of the whole flare, 0..100. */
    public void setGroupAlpha(int alpha) {
        // Clamps to 0..100, then scales to the paint's 0..255. For example, 100 gives 255, 50
        // gives 127.5 rounded to 128, and 150 is treated as 100.
        paint.setAlpha(Math.round(Math.max(0, Math.min(100, alpha)) * 2.55f));
        invalidate();
    }

    /** The flare alone at the view's size (transparent elsewhere), or null before layout. */
    public Bitmap getFlareBitmap() {
        if (group == null || getWidth() <= 0 || getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Uses the same paint as onDraw, so the group alpha set earlier also applies to the
        // exported bitmap.
        drawFlare(new Canvas(bitmap), getWidth(), getHeight());
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (group != null) drawFlare(canvas, getWidth(), getHeight());
    }

    private void drawFlare(Canvas canvas, int width, int height) {
        float lightX = group.getLightX() * width;
        float lightY = group.getLightY() * height;
        float centerX = width / 2f;
        float centerY = height / 2f;
        float side = Math.min(width, height);
        for (FlareGroup.Piece piece : group.getPieces()) {
            // Position 0 puts a piece on the light, 1 on the centre and 2 mirrored beyond it.
            // Example: a 1000x500 view with light (0.2, 0.4) gives a light at (200, 200) and a
            // centre at (500, 250). Position 0.5 then lands at (350, 225), and size 0.1 of the
            // shorter side 500 gives a 50-pixel square.
            float x = lightX + (centerX - lightX) * piece.position;
            float y = lightY + (centerY - lightY) * piece.position;
            float half = side * piece.size / 2f;
            canvas.drawBitmap(piece.bitmap, null, new RectF(x - half, y - half, x + half, y + half), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (group == null || getWidth() <= 0 || getHeight() <= 0) return false;
        // Every touch action, down or move alike, puts the light under the finger as a fraction of
        // the view; the values are not clamped here.
        group.setLight(event.getX() / getWidth(), event.getY() / getHeight());
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }
}
