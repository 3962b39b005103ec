/*
 * Shows an image sticker as a collage item that is moved, scaled and rotated through the item's
 * matrix. applyBitmap takes the image, sets scale limits from its longer side and loads the
 * control icons. It then places the image at the canvas center, sized to cover about a
 * twenty-fifth of the canvas area. draw maps the bitmap's corners through the matrix to draw the
 * image with the item's alpha, plus the border and control icons. zoomBy applies scaling steps but
 * refuses those that start beyond a limit.
 */
package dallavan.com.photoblender.custom.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.photo.editor.collage.maker.photoblender.R;

public class StickerItem extends CollageItem {

    public static final float DEFAULT_SCALE = 1.0f;
    /**
     * Fixed pixel shifts that centerOnCanvas adds after scaling.
     */
    private static final float defaultOffsetY = 95.0f;
    private static final String TAG = "c";
    private static final float defaultOffsetX = 100.0f;
    private final long timestamp = 0;
    private Paint paint;
    /**
     * Base scale set by applyBitmap or setScale; centerOnCanvas multiplies it by the ratio of view
     * width to referenceWidth.
     */
    private float scale = 1;
    /**
     * Width in pixels that scale is measured against; centerOnCanvas divides the view width by it.
     */
    private float referenceWidth = 720;

    public StickerItem(CollageView view) {
        super(view);
        init();
    }

    private void init() {
        type=ItemType.STICKER;
        // Replaced by updateLayout once a bitmap is applied.
        maxScale = 1.2f;

        deleteRect = new Rect();
        resizeRect = new Rect();
        flipRect = new Rect();

        openRect = new Rect();
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#537DEF"));
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
        // Paint for the sticker image; its alpha is what getAlpha and setAlpha read and write.
        paint = new Paint();
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * The current size is judged as the bottom-right corner's distanceFromCenter divided by
     * radius, the unscaled half-diagonal. Shrinking is refused at or below minScale and growing at
     * or above maxScale. A step that starts inside the limits is applied in full, so it can end
     * past one: at radius 100 and distance 250 the ratio is 2.5, and against maxScale 2.7 an
     * enlarging step still goes through.
     */
    public void zoomBy(float scale) {
        updateBounds();
        float[] point = new float[9];
        matrix.getValues(point);
        float x4 = (bitmap.getWidth() * point[0]) + (bitmap.getHeight() * point[1]) + point[2];
        float y4 = (bitmap.getWidth() * point[3]) + (bitmap.getHeight() * point[4]) + point[5];
        if ((distanceFromCenter(x4, y4) / radius <= minScale && scale < 1) || (
                distanceFromCenter(x4, y4) / radius >= maxScale && scale > 1)) {
            return;
        }
        matrix.postScale(scale, scale, pivot.x, pivot.y);

    }

    public void refreshSize() {
        float[] point = new float[9];
        matrix.getValues(point);
        float x1 = (0 * point[0]) + (0 * point[1]) + point[2];
        float y1 = (0 * point[3]) + (0 * point[4]) + point[5];
        float x2 = (bitmap.getWidth() * point[0]) + (0 * point[1]) + point[2];
        float y2 = (bitmap.getWidth() * point[3]) + (0 * point[4]) + point[5];
        float x3 = (bitmap.getHeight() * point[0]) + (0 * point[1]) + point[2];
        float y3 = (bitmap.getHeight() * point[3]) + (0 * point[4]) + point[5];
        float x4 = (bitmap.getWidth() * point[0]) + (bitmap.getHeight() * point[1]) + point[2];
        float y4 = (bitmap.getWidth() * point[3]) + (bitmap.getHeight() * point[4]) + point[5];
    }

    /**
     * A null bitmap is ignored. Otherwise the matrix is reset, so any earlier placement is lost.
     * The bitmap is stored as given, not copied, so recycle also recycles the caller's bitmap.
     */
    public void applyBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        matrix.reset();
        this.bitmap = bitmap;
        updateRadius();
        updateLayout();
        {
            int iw = this.bitmap.getWidth();
            int ih = this.bitmap.getHeight();
            bitmapWidth = iw;
            // Scale the sticker to cover about 1/25 of the canvas area and center it
            scale = (float) Math.sqrt(
                    view.getWidth() * view.getHeight() / 25.0f / (iw * ih));
            // Scaling about the bitmap's center keeps that point fixed, so the translation below
            // moves it exactly onto the view center. On a 1000x1500 view, a 300x200 bitmap gets
            // scale sqrt(60000 / 60000) = 1.
            matrix.postScale(scale, scale, iw / 2.0f, ih / 2.0f);
            matrix.postTranslate(view.getWidth() / 2.0f - iw / 2.0f,
                    view.getHeight() / 2.0f - ih / 2.0f);
            matrix.postTranslate(0, 0);
        }
    }

    /**
     * Scales and shifts rather than measuring the canvas center. The current matrix is
     * post-multiplied by a scale of scale times viewWidth / referenceWidth, then shifted by the
     * fixed offsets. The pivot (iw/2, ih/2) is in canvas coordinates, so it is the bitmap center
     * only while the matrix is still identity. With a 1080 px view, reference 720 and scale 1, the
     * factor is 1.5.
     */
    public void centerOnCanvas() {
        float scaleOfCanvas = (float) view.getWidth() / referenceWidth;
        int iw = bitmap.getWidth();
        int ih = bitmap.getHeight();
        matrix.postScale(scale * scaleOfCanvas, scale * scaleOfCanvas, iw / 2.0f, ih / 2.0f);
        Matrix m = new Matrix();
        m.setTranslate(defaultOffsetX, defaultOffsetY);
        matrix.postConcat(m);
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) return;
        if (bitmap != null && !hidden) {
            float[] point = new float[9];
            matrix.getValues(point);
            // Bitmap corners through the matrix: 1 is top-left, 2 top-right, 3 bottom-left and 4
            // bottom-right.
            float x1 = (0 * point[0]) + (0 * point[1]) + point[2];
            float y1 = (0 * point[3]) + (0 * point[4]) + point[5];
            float x2 = (bitmap.getWidth() * point[0]) + (0 * point[1]) + point[2];
            float y2 = (bitmap.getWidth() * point[3]) + (0 * point[4]) + point[5];
            float x3 = (0 * point[0]) + (bitmap.getHeight() * point[1]) + point[2];
            float y3 = (0 * point[3]) + (bitmap.getHeight() * point[4]) + point[5];
            float x4 = (bitmap.getWidth() * point[0]) + (bitmap.getHeight() * point[1]) + point[2];
            float y4 = (bitmap.getWidth() * point[3]) + (bitmap.getHeight() * point[4]) + point[5];
            canvas.save();
            // The paint carries the alpha set through setAlpha.
            canvas.drawBitmap(bitmap, matrix, paint);
            // Control rectangles are centered on corners: delete at top-right, resize at
            // bottom-right, openRect at top-left with the flip icon's size, flipRect at
            // bottom-left with the open icon's size. The halves use integer division.
            deleteRect.left = (int) (x2 - deleteWidth / 2);
            deleteRect.right = (int) (deleteWidth / 2 + x2);
            deleteRect.top = (int) (y2 - deleteHeight / 2);
            deleteRect.bottom = (int) (deleteHeight / 2 + y2);

            resizeRect.left = (int) (x4 - resizeWidth / 2);
            resizeRect.right = (int) (x4 + resizeWidth / 2);
            resizeRect.top = (int) (y4 - resizeHeight / 2);
            resizeRect.bottom = (int) (resizeHeight / 2 + y4);

            openRect.left = (int) (x1 - flipWidth / 2);
            openRect.right = (int) (flipWidth / 2 + x1);
            openRect.top = (int) (y1 - flipHeight / 2);
            openRect.bottom = (int) (flipHeight / 2 + y1);

            flipRect.left = (int) (x3 - openWidth / 2);
            flipRect.right = (int) (openWidth / 2 + x3);
            flipRect.top = (int) (y3 - openHeight / 2);
            flipRect.bottom = (int) (openHeight / 2 + y3);
            // Only the delete, resize and flip icons are drawn; openRect is positioned but gets no
            // icon.
            if (showControls) {
                canvas.drawLine(x1, y1, x2, y2, borderPaint);
                canvas.drawLine(x2, y2, x4, y4, borderPaint);
                canvas.drawLine(x3, y3, x4, y4, borderPaint);
                canvas.drawLine(x3, y3, x1, y1, borderPaint);
                canvas.drawBitmap(deleteIcon, null, deleteRect, null);
                canvas.drawBitmap(resizeIcon, null, resizeRect, null);
                canvas.drawBitmap(flipIcon, null, flipRect, null);
            }
            canvas.restore();
        }
    }

    /**
     * Always null for stickers, so callers must handle a missing origin.
     */
    @Override
    public float[] getOrigin() {
        return null;
    }

    /**
     * Recycles the sticker image, the very bitmap applyBitmap received, and all four icons.
     */
    @Override
    public void recycle() {
        Bitmap[] bs = new Bitmap[]{deleteIcon, flipIcon, openIcon, resizeIcon, bitmap};
        for (Bitmap b : bs) {
            if (b != null) {
                b.recycle();
            }
        }
    }

    /**
     * Scale limits compare the bitmap's longer side with the view width. The minimum keeps that
     * side at least one eighth of the view width, and the maximum lets it reach the full width.
     * Either limit is 1 when the side is already past it. A 200x500 bitmap on a 1080 px view gives
     * minScale 135 / 500 = 0.27 and maxScale 2.16. Icons are decoded once and sized at 35%, the
     * open icon at 32%.
     */
    private void updateLayout() {
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            int minLimitSize = view.getWidth() / 8;
            if (bitmap.getWidth() < minLimitSize) {
                minScale = 1f;
            } else {
                minScale = ((float) minLimitSize * 1.0f / (float) bitmap.getWidth());
            }
            if (bitmap.getWidth() > view.getWidth()) {
                maxScale = 1f;
            } else {
                maxScale = (float) view.getWidth() * 1.0f / (float) bitmap.getWidth();
            }
        } else {
            int minLimitSize = view.getWidth() / 8;
            if (bitmap.getHeight() < minLimitSize) {
                minScale = 1f;
            } else {
                minScale = ((float) minLimitSize * 1.0f / (float) bitmap.getHeight());
            }
            if (bitmap.getHeight() > view.getWidth()) {
                maxScale = 1f;
            } else {
                maxScale = (float) view.getWidth() * 1.0f / (float) bitmap.getHeight();
            }
        }
        if (openIcon == null) {
            openIcon = BitmapFactory
                    .decodeResource(context.getResources(), R.drawable.icontopenable);
        }

        if (deleteIcon == null) {
            deleteIcon = BitmapFactory
                    .decodeResource(context.getResources(), R.drawable.icondelete);
        }

        if (flipIcon == null) {
            flipIcon = BitmapFactory
                    .decodeResource(context.getResources(), R.drawable.iconflip);
        }

        if (resizeIcon == null) {
            resizeIcon = BitmapFactory
                    .decodeResource(context.getResources(), R.drawable.iconresize);
        }
        // Tính toán lại kích thước icon dựa vào tỷ lệ
        deleteWidth = (int) (deleteIcon.getWidth() * 0.35f);
        deleteHeight = (int) (deleteIcon.getHeight() * 0.35f);

        resizeWidth = (int) (resizeIcon.getWidth() * 0.35f);
        resizeHeight = (int) (resizeIcon.getHeight() * 0.35f);

        flipWidth = (int) (flipIcon.getWidth() * 0.35f);
        flipHeight = (int) (flipIcon.getHeight() * 0.35f);

        openWidth = (int) (openIcon.getWidth() * 0.32f);
        openHeight = (int) (openIcon.getHeight() * 0.32f);
    }

    private void updateRadius() {
        radius = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
    }

    /**
     * Alpha runs from 0 to 255 and takes effect on the next draw.
     */
    public int getAlpha() {
        return paint.getAlpha();
    }

    public void setAlpha(int value) {
        paint.setAlpha(value);
    }

    public void onResize(int type, float scale) {
    }

    /**
     * Goes through applyBitmap, so any current placement is reset.
     */
    public void setImageResource(int resourceId) {
        applyBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
    }

    /**
     * Read only by centerOnCanvas; the next applyBitmap overwrites it.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMatrix(Matrix matrix) {
        // Stores the given Matrix itself, so changes made through this item also show in the
        // caller's object, and the reverse.
        this.matrix = matrix;
    }

    public void setReferenceWidth(float referenceWidth) {
        this.referenceWidth = referenceWidth;
    }
}
