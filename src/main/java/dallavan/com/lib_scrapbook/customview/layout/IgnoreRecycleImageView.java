/*
 * An ImageView that keeps a public reference to the last bitmap passed to setImageBitmap. It also
 * catches any Throwable thrown while the superclass draws, so a failing draw leaves that frame
 * unpainted instead of propagating.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {

    public Bitmap bitmap;

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        // Only this setter updates bitmap; setImageDrawable or setImageResource leave the old
        // reference in place.
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
        }
    }
}
