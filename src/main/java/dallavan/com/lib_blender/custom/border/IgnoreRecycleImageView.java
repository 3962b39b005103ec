/*
 * ImageView that keeps a public reference to the bitmap last passed to setImageBitmap, and that
 * catches any Throwable thrown while the base class draws, so a drawing failure stays inside this
 * view.
 */
package dallavan.com.lib_blender.custom.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {
    /**
     * Only setImageBitmap updates this field; images set through other ImageView setters leave it
     * unchanged.
     */
    public Bitmap bitmap;
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);

    }

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every Throwable is caught and dropped here, including errors as well as exceptions.
        try {
            super.onDraw(canvas);
        } catch (Throwable ignored) {
        }
    }
}
