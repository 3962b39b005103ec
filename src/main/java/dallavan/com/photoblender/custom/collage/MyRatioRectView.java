/*
 * A plain FrameLayout with only the code and XML-inflation constructors; it adds no behaviour.
 */
package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A ratio list item: a box holding the ratio's label.
 */
public class MyRatioRectView extends FrameLayout {

    public MyRatioRectView(Context context) {
        super(context);
    }

    public MyRatioRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
