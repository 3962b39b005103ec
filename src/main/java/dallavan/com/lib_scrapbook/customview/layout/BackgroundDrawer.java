/*
 * Paints a background onto a Canvas in one of three ways: a plain color fill when there is no
 * bitmap, the bitmap repeated as a tile in both directions, or the top-left width×height region of
 * the bitmap copied at the same size. Width and height must be set through setWidth and setHeight
 * before draw, which does nothing while either is zero or negative. The setters also raise
 * maxWidth and maxHeight when exceeded, and each draw recomputes maxHeight from the aspect ratio.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class BackgroundDrawer {
    public Bitmap bitmap;
    private Paint paint;
    public int color;
    private int tileOffset;
    private int width;
    private int height;
    /**
     * maxWidth starts at 640 and only grows through setWidth; draw derives maxHeight from it.
     */
    private int maxWidth = 640;
    private int maxHeight = 640;
    private boolean tiled = false;

    public BackgroundDrawer(Bitmap bm) {
        bitmap = bm;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        // Keeps maxHeight in the width:height proportion against maxWidth, e.g. width 320, height
        // 480, maxWidth 640 gives 480/320*640 = 960, overwriting whatever setHeight raised it to.
        maxHeight = (int) ((float) (height) / (float) (width) * (float) (maxWidth));

        Rect destRect;
        // With no bitmap the whole canvas is filled with color and drawing stops there.
        if (bitmap == null) {
            destRect = new Rect(0, 0, width, height);
            canvas.drawColor(color);
            return;
        }

        if (tiled) {
            // The tile repeats along both axes inside bounds 0,0,width,height.
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            drawable.setDither(true);
            drawable.setBounds(new Rect(0, 0, width, height));
            drawable.draw(canvas);
        }
        else {
            // Source and destination are the same size, so the bitmap's top-left pixels are copied
            // without scaling.
            Rect srcRect = new Rect(0, 0, width, height);
            destRect = new Rect(0, 0, width, height);
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getColor() {
        return color;
    }

    public int getTileOffset() {
        return tileOffset;
    }

    public int getHeight() {
        return height;
    }

    public boolean getTiled() {
        return tiled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTileOffset(int tileOffset) {
        this.tileOffset = tileOffset;
    }

    public void setHeight(int height) {
        this.height = height;
        // maxHeight only grows here; the next draw replaces it with the proportional value.
        if (height > this.maxHeight) {
            this.maxHeight = height;
        }
    }

    public void setTiled(boolean tiled) {
        this.tiled = tiled;
    }

    public void setWidth(int width) {
        this.width = width;
        if (width > this.maxWidth) {
            this.maxWidth = width;
        }
    }

    public int getWidth() {
        return width;
    }
}
