/*
 * Finds the rectangle the drawable covers on screen by passing its intrinsic bounds through the
 * image matrix and then adding the padding.
 */
package dallavan.com.photoblender.custom.flares;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that tells where in it the picture is drawn.
 */
public class TagImageView extends AppCompatImageView {

    public TagImageView(Context context) {
        super(context);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture's drawn rectangle, in this view's coordinates (empty without a picture). */
    public RectF getDrawImageRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable == null) return rect;
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        // The image matrix maps into the content area, so padding is added after it. Example: a
        // 200x100 drawable scaled by 2 and moved down 50, with padding 10, gives (10, 60, 410,
        // 260).
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
