/*
 * Builds frame overlays the size of a photo. applyBorder strokes a gradient rounded rectangle
 * along the edges, and composeFrame places up to eight decoration pieces at the corners and edge
 * centers. Both return a new transparent ARGB_8888 bitmap holding only the frame, for drawing over
 * the photo. The input bitmap is read only for its dimensions. roundRectPath supplies the
 * arc-cornered outline for applyBorder, while loadAssetBitmap and recycleBitmap manage the pieces
 * for composeFrame.
 */
package dallavan.com.photoblender.custom.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;

import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.model.IntArrayHolder;

import java.io.InputStream;

public class BorderFrameUtils {

    /**
     * Returns null when the bitmap or holder is missing or the width is 0. The gradient shader
     * spans the full bitmap size, so colors run across the whole frame rather than restarting on
     * each side.
     */
    public static Bitmap applyBorder(Bitmap bitmap, IntArrayHolder holder, int borderW, float corner) {

        if (bitmap == null || borderW == 0 || holder==null)
            return null;

        // The width is doubled for the inset and doubled again for the stroke. A stroke is
        // centered on its path, so its outer half ends exactly at the bitmap edge. Example:
        // borderW 5 gives an inset of 10 and a stroke of 20, painting a band 20 pixels wide inward
        // from the edge, corners aside.
        borderW *= 2;
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.WHITE);
        p.setShader(GradientHelper.createShader(holder.getOrientation(), holder.getValues(), bitmap.getWidth(), bitmap.getHeight()));
        p.setStrokeWidth(borderW * 2);
        Canvas resultCanvas = new Canvas(resultBitmap);
        // The filter clears no flags and sets anti-aliasing and bitmap filtering on every paint
        // drawn through this canvas.
        resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        p.setAntiAlias(true);
        p.setFilterBitmap(true);

        RectF innerRect = new RectF();
        Path innerPath = new Path();
        innerRect.set(borderW, borderW, bitmap.getWidth() - borderW, bitmap.getHeight() - borderW);
        // All four corners use the same radius.
        innerPath.set(BorderFrameUtils.roundRectPath(innerRect, corner, corner, corner, corner));
        resultCanvas.drawPath(innerPath, p);

        return resultBitmap;
    }

    /**
     * Traces a closed rounded rectangle clockwise, starting on the top edge. Each corner is either
     * a quadratic curve (quad) or a circular arc. Radii are made positive and clamped to half the
     * shorter side, so a 100x60 rectangle allows at most 30.
     */
    private static Path buildRoundRectPath(boolean quad, RectF r, float topLeftRadius,
                                           float topRightRadius, float bottomRightRadius,
                                           float bottomLeftRadius) {
        Path path = new Path();

        float left = r.left;
        float top = r.top;
        float right = r.right;
        float bottom = r.bottom;

        float maxRadius = Math.min(r.width() / 2.0f, r.height() / 2.0f);

        // the top-right sweep direction follows the sign of the radius as passed in
        boolean topRightPositive = topRightRadius > 0;

        topLeftRadius = Math.abs(topLeftRadius);
        topRightRadius = Math.abs(topRightRadius);
        bottomRightRadius = Math.abs(bottomRightRadius);
        bottomLeftRadius = Math.abs(bottomLeftRadius);

        if (topLeftRadius > maxRadius) {
            topLeftRadius = maxRadius;
        }
        if (topRightRadius > maxRadius) {
            topRightRadius = maxRadius;
        }
        if (bottomRightRadius > maxRadius) {
            bottomRightRadius = maxRadius;
        }
        if (bottomLeftRadius > maxRadius) {
            bottomLeftRadius = maxRadius;
        }

        path.moveTo((float) (left + topLeftRadius), (float) top);
        path.lineTo((float) (right - topRightRadius), (float) top);
        if (quad) {
            path.quadTo(right, top, right, (float) (top + topRightRadius));
        } else {
            float sweep = topRightPositive ? 90 : -270;
            path.arcTo(new RectF(right - 2 * topRightRadius, top, right, top + 2 * topRightRadius),
                    -90,
                    sweep);
        }

        path.lineTo(right, (float) (bottom - bottomRightRadius));
        if (quad) {
            path.quadTo(right, bottom, (float) (right - bottomRightRadius), bottom);
        } else {
            // Radii are already non-negative at this point, so these sweeps are 90 unless the
            // radius is zero, in which case the arc box is empty.
            float sweep = bottomRightRadius > 0 ? 90 : -270;
            path.arcTo(new RectF(right - 2 * bottomRightRadius, bottom - 2 * bottomRightRadius,
                    right, bottom), 0, sweep);
        }

        path.lineTo((float) (left + bottomLeftRadius), bottom);
        if (quad) {
            path.quadTo(left, bottom, left, (float) (bottom - bottomLeftRadius));
        } else {
            float sweep = bottomLeftRadius > 0 ? 90 : -270;
            path.arcTo(new RectF(left, bottom - 2 * bottomLeftRadius, left + 2 * bottomLeftRadius,
                    bottom), 90, sweep);
        }

        path.lineTo(left, (float) (top + topLeftRadius));
        if (quad) {
            path.quadTo(left, top, (float) (left + topLeftRadius), top);
        } else {
            float sweep = topLeftRadius > 0 ? 90 : -270;
            path.arcTo(new RectF(left, top, left + 2 * topLeftRadius, top + 2 * topLeftRadius), 180,
                    sweep);
        }

        path.close();

        return path;
    }

    /**
     * Arc-cornered variant, the one applyBorder uses.
     */
    private static Path roundRectPath(RectF r, float topLeftRadius, float topRightRadius,
                                  float bottomRightRadius, float bottomLeftRadius) {
        return buildRoundRectPath(false, r, topLeftRadius, topRightRadius, bottomRightRadius,
                bottomLeftRadius);
    }

    /**
     * Opens the named asset and decodes it. Returns null for a null name or any failure, which
     * composeFrame treats as a missing piece and skips.
     */
    public static Bitmap loadAssetBitmap(Context context, String file)
    {
        if (file == null)
            return null;
        try {
            InputStream is = context.getAssets().open(file);
            Bitmap res = BitmapFactory.decodeStream(is);
            is.close();
            return res;
        }
        catch (Exception e) {}
        return null;
    }

    public static void recycleBitmap(Bitmap bitmap){
        if (bitmap !=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    public static Bitmap composeFrame(Context context, Bitmap b, BorderFrameItem ft, boolean fromAsset) {
        if (ft == null || b == null || context == null) {
            return null;
        }
        // Pieces are sized for a 1280-pixel reference and scaled by the smaller of the two axis
        // ratios. For example, a 640x960 photo gives scale 0.5, which halves every piece.
        float scale = Math.min(b.getWidth() / 1280f, b.getHeight() / 1280f);
        Bitmap topLeft = null, topRight = null, bottomLeft = null, bottomRight = null,
                topCenter = null, bottomCenter = null, leftCenter = null, rightCenter = null;
        // fromAsset chooses between asset names and file system paths; a path that decodeFile
        // cannot read yields null, and that piece is left out.
        if (fromAsset) {
            topLeft = BorderFrameUtils.loadAssetBitmap(context, ft.getTopLeftPath());
            topRight = BorderFrameUtils.loadAssetBitmap(context, ft.getTopRightPath());
            bottomLeft = BorderFrameUtils.loadAssetBitmap(context, ft.getBottomLeftPath());
            bottomRight = BorderFrameUtils.loadAssetBitmap(context, ft.getBottomRightPath());
            topCenter = BorderFrameUtils.loadAssetBitmap(context, ft.getTopCenterPath());
            bottomCenter = BorderFrameUtils.loadAssetBitmap(context, ft.getBottomCenterPath());
            leftCenter = BorderFrameUtils.loadAssetBitmap(context, ft.getLeftCenterPath());
            rightCenter = BorderFrameUtils.loadAssetBitmap(context, ft.getRightCenterPath());
        }else{
            topLeft = BitmapFactory.decodeFile(ft.getTopLeftPath());
            topRight = BitmapFactory.decodeFile(ft.getTopRightPath());
            bottomLeft = BitmapFactory.decodeFile(ft.getBottomLeftPath());
            bottomRight = BitmapFactory.decodeFile(ft.getBottomRightPath());
            topCenter = BitmapFactory.decodeFile(ft.getTopCenterPath());
            bottomCenter = BitmapFactory.decodeFile(ft.getBottomCenterPath());
            leftCenter = BitmapFactory.decodeFile(ft.getLeftCenterPath());
            rightCenter = BitmapFactory.decodeFile(ft.getRightCenterPath());
        }

        if (topLeft != null) {
            topLeft = Bitmap.createScaledBitmap(topLeft, (int) (topLeft.getWidth() * scale), (int) (topLeft.getHeight() * scale), true);
        }
        if ( topRight != null) {
            topRight = Bitmap.createScaledBitmap(topRight, (int)( topRight.getWidth() * scale),  (int)(topRight.getHeight() * scale), true);
        }
        if ( bottomLeft != null) {
            bottomLeft = Bitmap.createScaledBitmap(bottomLeft, (int)( bottomLeft.getWidth() * scale),  (int)(bottomLeft.getHeight() * scale), true);
        }
        if ( bottomRight != null) {
            bottomRight = Bitmap.createScaledBitmap(bottomRight, (int)( bottomRight.getWidth() * scale),  (int)(bottomRight.getHeight() * scale), true);
        }
        if ( topCenter != null) {
            topCenter = Bitmap.createScaledBitmap(topCenter, (int)( topCenter.getWidth() * scale),  (int)(topCenter.getHeight() * scale), true);
        }
        if ( bottomCenter != null) {
            bottomCenter = Bitmap.createScaledBitmap(bottomCenter, (int)( bottomCenter.getWidth() * scale),  (int)(bottomCenter.getHeight() * scale), true);
        }
        if ( leftCenter != null) {
            leftCenter = Bitmap.createScaledBitmap(leftCenter, (int)( leftCenter.getWidth() * scale),  (int)(leftCenter.getHeight() * scale), true);
        }
        if ( rightCenter != null) {
            rightCenter = Bitmap.createScaledBitmap(rightCenter, (int)( rightCenter.getWidth() * scale),  (int)(rightCenter.getHeight() * scale), true);
        }

        Bitmap result = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Corner pieces sit flush in their corners and edge pieces are centered along their edges.
        // Where pieces overlap, later draws cover earlier ones.
        if (topLeft != null)
            canvas.drawBitmap(topLeft, 0, 0, null);
        if (topRight != null)
            canvas.drawBitmap(topRight, b.getWidth() - topRight.getWidth(), 0, null);
        if (bottomLeft != null)
            canvas.drawBitmap(bottomLeft, 0, b.getHeight() - bottomLeft.getHeight(), null);
        if (bottomRight != null)
            canvas.drawBitmap(bottomRight, b.getWidth() - bottomRight.getWidth(), b.getHeight() - bottomRight.getHeight(), null);
        if (topCenter != null)
            canvas.drawBitmap(topCenter, (b.getWidth() - topCenter.getWidth())>>1, 0,  null);
        if (bottomCenter != null)
            canvas.drawBitmap(bottomCenter, (b.getWidth() - bottomCenter.getWidth())>>1, b.getHeight() - bottomCenter.getHeight(), null);
        if (leftCenter != null)
            canvas.drawBitmap(leftCenter, 0,  (b.getHeight() - leftCenter.getHeight()>>1), null);
        if (rightCenter != null)
            canvas.drawBitmap(rightCenter, b.getWidth() - rightCenter.getWidth(), (b.getHeight() - rightCenter.getHeight()>>1), null);

        // The scaled pieces are no longer needed once drawn into result.
        recycleBitmap(topLeft);
        recycleBitmap(topRight);
        recycleBitmap(bottomLeft);
        recycleBitmap(bottomRight);
        recycleBitmap(topCenter);
        recycleBitmap(bottomCenter);
        recycleBitmap(leftCenter);
        recycleBitmap(rightCenter);

        return result;
    }
}
