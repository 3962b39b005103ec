/*
 * Draws a centred row of dots and keeps the highlighted index in step with a ViewPager2 through a
 * page-change callback registered in attachTo. The page count is read only once, when attachTo
 * runs.
 */
package dallavan.com.photoblender.custom.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * One dot per page of a ViewPager2; the current page's dot is filled.
 */
public class DotsIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public DotsIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(ViewPager2 pager) {
        // A pager without an adapter gives a count of 0, so onDraw draws no dots.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        current = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Radius is a quarter of the height and dots sit four radii apart, leaving one diameter of
        // gap between them. Example: height 40, width 200 and three pages give radius 10, step 40
        // and start 60, so the centres are 60, 100 and 140.
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#3F51B5") : Color.LTGRAY);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
