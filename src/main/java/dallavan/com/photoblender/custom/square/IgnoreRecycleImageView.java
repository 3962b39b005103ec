/*
 * ImageView that keeps the last bitmap given to setImageBitmap in a public field and discards any
 * Throwable raised while drawing, so a failed draw leaves the view unpainted instead of
 * propagating.
 */
package dallavan.com.photoblender.custom.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {

	public IgnoreRecycleImageView(Context context) {
		super(context);
	}
	public Bitmap bitmap;
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		super.setImageBitmap(bitmap);
	}




	public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		}catch(Throwable ex){}
	}

}
