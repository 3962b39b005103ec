/*
 * Shrinks one side of the size it is offered so the card keeps the width to height ratio, then
 * measures its children against those exact sizes.
 */
package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Holds the collage view at a fixed width / height ratio, as large as the space allows.
 */
public class MyCardView extends CardView {
    /**
     * Width divided by height; 1 means square.
     */
    private float ratio = 1f;

    public MyCardView(Context context) {
        super(context);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollageViewRatio(float ratio) {
        // Zero, negative or unchanged ratios are ignored, so no extra layout pass is requested.
        if (ratio <= 0 || ratio == this.ratio) return;
        this.ratio = ratio;
        requestLayout();
    }

    public float getCollageViewRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // If either offered side is 0, the specs pass through unchanged.
        if (width > 0 && height > 0) {
            // The side that is too long is cut. Example: offered 1000 x 400 at ratio 1.5, 1000 >
            // 600, so the width becomes 600. Offered 1000 x 800 at ratio 2, 1000 < 1600, so the
            // height becomes 500.
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
