/*
 * Builds a transparent bitmap of the requested size, optionally with a content picture stretched
 * underneath, then lays border pieces from assets over it. Edges go first, tiled along each side,
 * and corners last, so the corners cover the ends of the tiles. Every piece is optional, so an
 * incomplete set of pieces still renders.
 */
package dallavan.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import dallavan.com.lib_scrapbook.util.BitmapUtils;

/**
 * Assembles a nine-piece border (corners at the corners, edges tiled between them) into a
 * transparent w x h bitmap.
 */
public class BorderRenderer {

    /** content, when not null, is drawn stretched beneath the border. Missing pieces are skipped. */
    public static Bitmap createBorderBitmap(Context context, int w, int h, BorderRes res, Bitmap content) {
        // A zero or negative size returns null instead of a bitmap, because Bitmap.createBitmap
        // rejects such sizes.
        if (w <= 0 || h <= 0) return null;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The content is scaled to fill the whole w x h rectangle rather than cropped, so its
        // aspect ratio can change. The filtering paint smooths that scaling.
        if (content != null) canvas.drawBitmap(content, null, new Rect(0, 0, w, h), paint);
        android.content.res.Resources r = context.getResources();
        Bitmap tl = BitmapUtils.loadFromAsset(r, res.getTopLeftImage());
        Bitmap tr = BitmapUtils.loadFromAsset(r, res.getTopRightImage());
        Bitmap bl = BitmapUtils.loadFromAsset(r, res.getBottomLeftImage());
        Bitmap br = BitmapUtils.loadFromAsset(r, res.getBottomRightImage());
        Bitmap top = BitmapUtils.loadFromAsset(r, res.getTopImage());
        Bitmap bottom = BitmapUtils.loadFromAsset(r, res.getBottomImage());
        Bitmap left = BitmapUtils.loadFromAsset(r, res.getLeftImage());
        Bitmap right = BitmapUtils.loadFromAsset(r, res.getRightImage());
        // The top-left corner's size sets the margin for all four edges. Horizontal tiles start at
        // cw and stop before w - cw, and vertical tiles do the same with ch. With no top-left
        // piece, the edges run the full length. Example: w = 300, a 40-wide corner and a 50-wide
        // top tile put tiles at x = 40, 90, 140, 190 and 240. The last tile reaches 290, and a
        // 40-wide top-right corner drawn later at 260 covers the overhang.
        int cw = tl != null ? tl.getWidth() : 0, ch = tl != null ? tl.getHeight() : 0;
        if (top != null) for (int x = cw; x < w - cw; x += top.getWidth()) canvas.drawBitmap(top, x, 0, paint);
        // Bottom and right tiles are aligned to the far side by their own height or width, so
        // pieces of different thickness still sit flush with the outer edge.
        if (bottom != null) for (int x = cw; x < w - cw; x += bottom.getWidth())
            canvas.drawBitmap(bottom, x, h - bottom.getHeight(), paint);
        if (left != null) for (int y = ch; y < h - ch; y += left.getHeight()) canvas.drawBitmap(left, 0, y, paint);
        if (right != null) for (int y = ch; y < h - ch; y += right.getHeight())
            canvas.drawBitmap(right, w - right.getWidth(), y, paint);
        // Corners are drawn after the edge tiles so they sit on top, each flush with its own
        // corner of the bitmap.
        if (tl != null) canvas.drawBitmap(tl, 0, 0, paint);
        if (tr != null) canvas.drawBitmap(tr, w - tr.getWidth(), 0, paint);
        if (bl != null) canvas.drawBitmap(bl, 0, h - bl.getHeight(), paint);
        if (br != null) canvas.drawBitmap(br, w - br.getWidth(), h - br.getHeight(), paint);
        return out;
    }
}
