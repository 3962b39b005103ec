/*
 * Paints a sticker bitmap through a transform supplied by its owner, optionally with a cached
 * outer-glow shadow, a plain stroked border, or a decorative frame built from a LayoutFrame.
 * setBitmap stores the image and shrinks it to the view bounds unless keepBitmap is set.
 * setResources then reads the frame's eight corner and edge bitmaps, derives one scale factor from
 * the bitmap size and pre-tiles the four edges. draw chooses shadow, border or frame; for TYPE_ONE
 * with a frame, it calls drawCorners to overlay the pieces. setBitmap may recycle the bitmap
 * passed to it, and setMode recycles the pending one.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class StickerRenderer {
    /**
     * Reference size in pixels that computeScale fits the bitmap plus frame insets into; it is
     * shared by every instance and is not final.
     */
    static int maxSize = 1250;
    /**
     * Only TYPE_ONE makes draw overlay the frame pieces; type stays -1 when the first two
     * constructors are used.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private int layer = -1;
    private int type = -1;
    protected int alpha = 255;
    /**
     * When true, setBitmap stores bitmaps at their own size; when false, bitmaps reaching
     * viewWidth or viewHeight are shrunk.
     */
    private boolean keepBitmap = false;
    private boolean borderVisible = true;
    private boolean blurred = false;
    private int blurColor = Color.BLACK;
    public int borderColor;
    private LayoutFrame resources;
    /**
     * Ratio from frame-art pixels to sticker pixels, the reciprocal of computeScale; e.g. 0.5
     * draws frame pieces at half size.
     */
    private float scale;
    private Bitmap topLeftBitmap;
    private Bitmap bottomLeftBitmap;
    private Bitmap topRightBitmap;
    private Bitmap bottomRightBitmap;
    private Bitmap leftEdgeBitmap;
    private Bitmap topEdgeBitmap;
    private Bitmap rightEdgeBitmap;
    private Bitmap bottomEdgeBitmap;
    /**
     * Scaled sizes of the corner art; the top-left pair is rounded to whole pixels and the rest
     * stay fractional.
     */
    private int leftCornerWidth;
    private int leftCornerHeight;
    private float bottomLeftWidth;
    private float bottomLeftHeight;
    private float bottomRightWidth;
    private float bottomRightHeight;
    private float topRightWidth;
    private float topRightHeight;
    private float leftTileWidth;
    private float leftTileHeight;
    private float rightTileWidth;
    private float rightTileHeight;
    private float topTileWidth;
    private float topTileHeight;
    private float bottomTileWidth;
    private float bottomTileHeight;
    private Bitmap pendingBitmap;
    /**
     * Shadow built lazily by draw. It can be the same object as bitmap when createShadow returns
     * its source, which is why every recycle first checks blurBitmap != bitmap.
     */
    Bitmap blurBitmap;
    private int mode;
    protected Bitmap bitmap;
    /**
     * Edge strips built by setResources, already at sticker scale; null when tiling had no length
     * to fill, in which case drawCorners skips them.
     */
    private Bitmap topTile;
    private Bitmap rightTile;
    private Bitmap leftTile;
    private Bitmap bottomTile;
    /**
     * tilePaint, tempMatrix and tempCanvas are created only by the two constructors that set type,
     * and both setResources and drawCorners use them.
     */
    private Paint tilePaint;
    private Matrix tempMatrix;
    private Canvas tempCanvas;
    /**
     * Assigned by the owning sticker before each draw; maps bitmap pixels to canvas coordinates.
     */
    public Matrix transform = new Matrix();
    protected Paint bitmapPaint = new Paint();
    /**
     * Size used for the border path and for the frame tile lengths; not assigned anywhere in this
     * class.
     */
    public float width;
    public float height;
    public float rotation;
    public float scaleX;
    public float translateX;
    /**
     * Border stroke width is strokeScale * zoom / 2 + 1.
     */
    public float strokeScale;
    /**
     * When true, the reported display size is fixedWidth x fixedHeight instead of the bitmap's
     * size.
     */
    protected boolean useFixedSize = false;
    public int fixedWidth;
    public int fixedHeight;
    /**
     * Bounds used for shrinking in setBitmap; a viewHeight of 0 or less means only the width is
     * checked.
     */
    protected int viewWidth;
    protected int viewHeight;

    /**
     * Sets bitmapPaint quality flags; type stays -1, so no frame is drawn and the tiling helpers
     * are not created.
     */
    public StickerRenderer(int viewWidth, int viewHeight, boolean keepBitmap, int layer) {
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.keepBitmap = keepBitmap;
        this.borderVisible = true;
        this.layer = layer;
    }

    /**
     * Field initializers run before every constructor body regardless of where they are declared,
     * so these paints exist whichever constructor is used.
     */
    Paint borderPaint = new Paint();
    BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
    Paint blurPaint = new Paint();
    /**
     * Leaves viewHeight at 0, so setBitmap bounds only by width. useFixedSize stays false, so
     * fixedWidth and fixedHeight are not reported.
     */
    public StickerRenderer(int viewWidth, int fixedWidth, int fixedHeight) {
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.viewWidth = viewWidth;
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
    }

    /**
     * The only constructor that sets no view bounds and no bitmapPaint quality flags; viewWidth
     * stays 0.
     */
    public StickerRenderer(boolean keepBitmap, int layer) {
        this.type = TYPE_ONE;
        this.keepBitmap = keepBitmap;
        this.borderVisible = true;
        this.layer = layer;
        this.tilePaint = new Paint();
        this.tempMatrix = new Matrix();
        this.tempCanvas = new Canvas();

    }

    /**
     * Uses viewWidth for both bounds, so large bitmaps are fitted into a square.
     */
    public StickerRenderer(int type, int viewWidth) {
        this.type = type;
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.viewWidth = viewWidth;
        this.viewHeight = viewWidth;
        this.tilePaint = new Paint();
        this.tempMatrix = new Matrix();
        this.tempCanvas = new Canvas();
    }

    /**
     * Alpha takes effect through bitmapPaint, so it changes the bitmap and the shadow but not the
     * frame pieces, which drawCorners paints with tilePaint or with no paint.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        this.bitmapPaint.setAlpha(alpha);
    }

    /**
     * Resets mode to 0 and holds the bitmap until setMode recycles it.
     */
    public void setPendingBitmap(Bitmap pendingBitmap) {
        this.mode = 0;
        this.pendingBitmap = pendingBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // Null or recycled input is ignored entirely. Any cached shadow is dropped because it was
        // built from the previous image.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (this.blurBitmap != null && this.blurBitmap != this.bitmap && !this.blurBitmap.isRecycled()) {
                this.blurBitmap.recycle();
            }
            this.blurBitmap = null;
            // Without keepBitmap, an image at or above a view bound is shrunk; a smaller one is
            // stored as is.
            if (this.keepBitmap) {
                this.bitmap = bitmap;
            } else if ((bitmap != null) && ((bitmap.getWidth() >= this.viewWidth) || ((this.viewHeight > 0) && (bitmap.getHeight() >= this.viewHeight)))) {
                // zoom is the larger of the width and height ratios (only the width ratio when
                // viewHeight <= 0), so the result fits both bounds; e.g. 2000x1000 into 1000x1000
                // gives ratios 2 and 1, zoom 2, result 1000x500.
                float zoom = ((this.viewHeight <= 0) || ((float) bitmap.getWidth() / this.viewWidth > (float) bitmap.getHeight() / this.viewHeight)) ? (float) bitmap.getWidth() / this.viewWidth : (float) bitmap.getHeight() / this.viewHeight;
                Bitmap bm = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / zoom), (int) (bitmap.getHeight() / zoom), false);
                // createScaledBitmap returns its source when the size is unchanged, as at zoom 1,
                // so only a distinct copy allows the input to be recycled; after that, the
                // caller's bitmap is no longer usable.
                if (bitmap != bm) {
                    bitmap.recycle();
                }
                this.bitmap = bm;
            } else {
                this.bitmap = bitmap;
            }
        }
    }

    /**
     * Recycles and forgets any pending bitmap before switching; a failure there is printed, and
     * the mode still changes.
     */
    public void setMode(int mode) {
        try {
            if ((this.pendingBitmap != null) && (!this.pendingBitmap.isRecycled())) {
                this.pendingBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pendingBitmap = null;
        this.mode = mode;
    }

    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
    }

    /**
     * Turning blur off frees the cached shadow; turning it on leaves the shadow to be built on the
     * next draw.
     */
    public void setBlurred(boolean blurred) {
        this.blurred = blurred;
        if (!blurred) {
            if ((this.blurBitmap != null) && (this.blurBitmap != this.bitmap) && (!this.blurBitmap.isRecycled())) {
                this.blurBitmap.recycle();
            }
            this.blurBitmap = null;
        }
    }

    /**
     * The shadow is also discarded when the colour changes, because blurColor is baked into it.
     */
    public void setBlurredWithColor(boolean blurred, int color) {
        this.blurred = blurred;
        if ((!blurred) || ((blurred) && (this.blurColor != color))) {
            if ((this.blurBitmap != null) && (this.blurBitmap != this.bitmap) && (!this.blurBitmap.isRecycled())) {
                this.blurBitmap.recycle();
            }
            this.blurBitmap = null;
        }
        this.blurColor = color;
    }


    /**
     * Order matters: loadParts fills the piece bitmaps that computeScales measures, and
     * computeScales sets the scale and corner sizes that the four layout steps subtract. A bitmap
     * must already be set and width and height assigned, since the scale comes from the bitmap and
     * the tile lengths come from width and height. A null frame only clears resources, so draw
     * falls back to the plain border.
     */
    public void setResources(LayoutFrame frame) {
        Log.d("loadBitmapfromAsset", " 1111111");
        this.resources = frame;
        if (frame != null) {
            loadParts();
            computeScales();
            layoutBottomLeft();
            layoutTopTile();
            layoutBottomRight();
            layoutBottomTile();
        }
    }

    /**
     * Fetches the corner and edge bitmaps from the frame.
     */
    private void loadParts() {
        this.topLeftBitmap = this.resources.getTopLeftCorner();
        this.bottomLeftBitmap = this.resources.getBottomLeftCorner();
        this.topRightBitmap = this.resources.getTopRightCorner();
        this.bottomRightBitmap = this.resources.getBottomRightCorner();
        this.leftEdgeBitmap = this.resources.getLeftEdge();
        this.topEdgeBitmap = this.resources.getTopEdge();
        this.rightEdgeBitmap = this.resources.getRightEdge();
        this.bottomEdgeBitmap = this.resources.getBottomEdge();
    }

    /**
     * Example with zero insets and a 625x500 bitmap: computeScale gives min(2, 2.5) = 2, so scale
     * is 0.5 and a 100 px corner becomes 50.
     */
    private void computeScales() {
        this.scale = (1.0F / computeScale(this.bitmap.getWidth(), this.bitmap.getHeight(), this.resources));
        this.leftCornerWidth = scaleRound(this.topLeftBitmap.getWidth(), this.scale);
        this.leftCornerHeight = scaleRound(this.topLeftBitmap.getHeight(), this.scale);
        this.bottomLeftWidth = scale(this.bottomLeftBitmap.getWidth(), this.scale);
        this.bottomLeftHeight = scale(this.bottomLeftBitmap.getHeight(), this.scale);
        this.bottomRightWidth = scale(this.bottomRightBitmap.getWidth(), this.scale);
        this.bottomRightHeight = scale(this.bottomRightBitmap.getHeight(), this.scale);
        this.topRightWidth = scale(this.topRightBitmap.getWidth(), this.scale);
        this.topRightHeight = scale(this.topRightBitmap.getHeight(), this.scale);
    }

    /**
     * Builds the left edge strip. Its length is height minus 60% of each adjoining corner, because
     * drawCorners lets 40% of a corner hang outside the sticker; e.g. height 400 with corners 50
     * and 40 tall gives 400 - 30 - 24 = 346.
     */
    private void layoutBottomLeft() {
        this.leftTileWidth = scale(this.leftEdgeBitmap.getWidth(), this.scale);
        this.leftTileHeight = scale(this.leftEdgeBitmap.getHeight(), this.scale);
        int tempWidth = (int) (this.height - this.leftCornerHeight / 10.0F * 6.0F - this.bottomLeftHeight / 10.0F * 6.0F);
        if (tempWidth > 0) {
            this.leftTile = tileVertical(this.leftEdgeBitmap, tempWidth, (int) this.leftTileWidth, (int) this.leftTileHeight);
        } else {
            this.leftTile = tileVertical(this.leftEdgeBitmap, (int) (this.height - this.leftCornerHeight - this.bottomLeftHeight), (int) this.leftTileWidth, (int) this.leftTileHeight);
        }
    }

    /**
     * Same rule horizontally, for the top strip between the top-left and top-right corners.
     */
    private void layoutTopTile() {
        this.topTileHeight = scale(this.topEdgeBitmap.getHeight(), this.scale);
        this.topTileWidth = scale(this.topEdgeBitmap.getWidth(), this.scale);
        int tempWidth = (int) (this.width - this.leftCornerWidth / 10.0F * 6.0F - this.topRightWidth / 10.0F * 6.0F);
        if (tempWidth > 0) {
            this.topTile = tileHorizontal(this.topEdgeBitmap, tempWidth, (int) this.topTileWidth, (int) this.topTileHeight);
        } else {
            this.topTile = tileHorizontal(this.topEdgeBitmap, (int) (this.width - this.leftCornerWidth - this.topRightWidth), (int) this.topTileWidth, (int) this.topTileHeight);
        }
    }

    /**
     * Right edge strip, between the top-right and bottom-right corners.
     */
    private void layoutBottomRight() {
        this.rightTileWidth = scale(this.rightEdgeBitmap.getWidth(), this.scale);
        this.rightTileHeight = scale(this.rightEdgeBitmap.getHeight(), this.scale);
        int tempWidth = (int) (this.height - this.topRightHeight / 10.0F * 6.0F - this.bottomRightHeight / 10.0F * 6.0F);
        if (tempWidth > 0) {
            this.rightTile = tileVertical(this.rightEdgeBitmap, tempWidth, (int) this.rightTileWidth, (int) this.rightTileHeight);
        } else {
            this.rightTile = tileVertical(this.rightEdgeBitmap, (int) (this.height - this.topRightHeight - this.bottomRightHeight), (int) this.rightTileWidth, (int) this.rightTileHeight);
        }
    }

    /**
     * Bottom strip, between the bottom-left and bottom-right corners.
     */
    private void layoutBottomTile() {
        this.bottomTileWidth = scale(this.bottomEdgeBitmap.getWidth(), this.scale);
        this.bottomTileHeight = scale(this.bottomEdgeBitmap.getHeight(), this.scale);
        int tempWidth = (int) (this.width - this.bottomLeftWidth / 10.0F * 6.0F - this.bottomRightWidth / 10.0F * 6.0F);
        if (tempWidth > 0) {
            this.bottomTile = tileHorizontal(this.bottomEdgeBitmap, tempWidth, (int) this.bottomTileWidth, (int) this.bottomTileHeight);
        } else {
            this.bottomTile = tileHorizontal(this.bottomEdgeBitmap, (int) (this.width - this.bottomLeftWidth - this.bottomRightWidth), (int) this.bottomTileWidth, (int) this.bottomTileHeight);
        }
    }

    /**
     * Rounds half up for positive products: 7 * 0.5 = 3.5 gives 4, and 7 * 0.3 = 2.1 gives 2.
     */
    private static int scaleRound(int src, float scale) {
        float result = src * scale;
        int floor = (int) result;
        return Math.abs(result - floor) >= 0.5F ? floor + 1 : floor;
    }

    private float scale(int src, float scale) {
        return src * scale;
    }

    // Draws the bitmap on a padded canvas with an outer blur glow in the blur color.
    public Bitmap createShadow(Bitmap source, int width, int height, BlurMaskFilter filter) {
        // With a zero display size the source itself is returned, so blurBitmap can end up
        // aliasing bitmap.
        if (getDisplayWidth() >= 1 && getDisplayHeight() >= 1) {
            // The source is drawn inset by 9 px and 1 px larger than its size, inside 20 px of
            // padding, so the glow drawn from the origin can surround it.
            Bitmap result = Bitmap.createBitmap(20 + width, 20 + height, Bitmap.Config.ARGB_8888);
            this.blurPaint.setAntiAlias(true);
            this.blurPaint.setFilterBitmap(true);
            this.blurPaint.setMaskFilter(filter);
            this.blurPaint.setColor(this.blurColor);
            Canvas canvas = new Canvas(result);
            this.bitmapPaint.setAntiAlias(true);
            this.bitmapPaint.setFilterBitmap(true);
            // extractAlpha applies the blur mask and writes the glow's offset into the array,
            // overwriting the half-size values; that offset is not used afterwards. The filter is
            // then cleared, so the alpha bitmap is drawn tinted with blurColor without being
            // blurred again.
            Bitmap alphaBitmap = source.extractAlpha(this.blurPaint, new int[]{source.getWidth() / 2, source.getHeight() / 2});
            this.blurPaint.setMaskFilter(null);
            canvas.drawBitmap(source, null, new RectF(9, 9, width + 10, height + 10), this.bitmapPaint);
            canvas.drawBitmap(alphaBitmap, 0.0F, 0.0F, this.blurPaint);
            // Only a separate alpha bitmap is recycled; the source stays with the caller.
            if (alphaBitmap != source) {
                alphaBitmap.recycle();
            }
            return result;
        }
        return source;
    }

    /**
     * Unlike setBlurred(false), this clears the field only when a separate shadow was recycled, so
     * an aliased or already recycled shadow stays cached.
     */
    public void recycleBlur() {
        if ((this.blurBitmap != null) && (this.blurBitmap != this.bitmap) && (!this.blurBitmap.isRecycled())) {
            this.blurBitmap.recycle();
            this.blurBitmap = null;
        }
    }

    /**
     * Builds the outline from width and height, not from the bitmap size, and maps it and the four
     * corner points through transform; zoom affects only the stroke width.
     */
    public void draw(Canvas canvas, float zoom) {
        Log.d("drawInCanvas", "1111" + canvas);
        // The draw filter stays on the canvas, turning on anti-aliasing and bitmap filtering for
        // everything drawn on it afterwards.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Path borderPath = new Path();
        borderPath.moveTo(0.0F, 0.0F);
        borderPath.lineTo(this.width, 0.0F);
        borderPath.lineTo(this.width, this.height);
        borderPath.lineTo(0.0F, this.height);
        borderPath.close();
        borderPath.transform(this.transform);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setFilterBitmap(true);
        // Corner points in the order top-left, top-right, bottom-right, bottom-left as x,y pairs,
        // used for the four border lines.
        float[] corners = new float[8];
        corners[0] = 0.0F;
        corners[1] = 0.0F;
        corners[2] = this.width;
        corners[3] = 0.0F;
        corners[4] = this.width;
        corners[5] = 0.0F + this.height;
        corners[6] = 0.0F;
        corners[7] = 0.0F + this.height;
        this.transform.mapPoints(corners);

        // The bitmap is read once so the null check and the lock use the same object even if
        // setBitmap replaces the field meanwhile; inside the lock the field is read again and must
        // not be recycled.
        Bitmap lock = this.bitmap;
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
                if (this.blurred) {
                    // The shadow is built once and reused until setBitmap, setBlurred(false), a
                    // colour change or recycleBlur discards it.
                    if (this.blurBitmap == null) {
                        this.blurBitmap = createShadow(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), this.blurMaskFilter);
                    }
                    canvas.drawBitmap(this.blurBitmap, this.transform, this.bitmapPaint);
                } else {
                    // Drawing without blur frees a shadow left over from blur mode.
                    if ((this.blurBitmap != null) && (this.blurBitmap != this.bitmap) && (!this.blurBitmap.isRecycled())) {
                        this.blurBitmap.recycle();
                        this.blurBitmap = null;
                    }

                    Log.d("stickerBorderRes"," 111111111 "+bitmap);
                    // Without a frame, the outline is stroked under the bitmap and its edges are
                    // stroked again on top. Stroke width is strokeScale * zoom / 2 + 1; e.g. 4 and
                    // zoom 2 give 5.
                    if (resources == null) {
                        this.borderPaint.setStyle(Paint.Style.STROKE);
                        this.borderPaint.setStrokeWidth((this.strokeScale * zoom) / 2.0F + 1.0F);
                        this.borderPaint.setColor(this.borderColor);
                        if (this.borderVisible) {
                            canvas.drawPath(borderPath, this.borderPaint);
                        }
                        canvas.drawBitmap(this.bitmap, this.transform, this.bitmapPaint);
                        if (this.borderVisible) {
                            this.borderPaint.setStyle(Paint.Style.STROKE);
                            this.borderPaint.setStrokeWidth((this.strokeScale * zoom) / 2.0F + 1.0F);
                            canvas.drawLine(corners[0], corners[1], corners[2], corners[3], this.borderPaint);
                            canvas.drawLine(corners[2], corners[3], corners[4], corners[5], this.borderPaint);
                            canvas.drawLine(corners[0], corners[1], corners[6], corners[7], this.borderPaint);
                            canvas.drawLine(corners[6], corners[7], corners[4], corners[5], this.borderPaint);
                        }
                    } else {
                        Log.d("stickerBorderRes"," "+bitmap);
                        canvas.drawBitmap(this.bitmap, this.transform, this.bitmapPaint);
                        // With a frame no border is drawn; only TYPE_ONE adds the frame pieces,
                        // positioned from the bitmap's pixel size.
                        if (type == TYPE_ONE) {
                            drawCorners(this.bitmap.getWidth(), this.bitmap.getHeight(), resources, canvas, this.transform);
                        }
                    }
                }
            }
        }
    }

    /**
     * Largest uniform factor that fits the bitmap into maxSize minus the frame insets on each
     * axis; e.g. insets of 25 per side and a 400x300 bitmap give 1200/400 = 3 and 1200/300 = 4, so
     * 3.
     */
    protected float computeScale(int bitmapWidth, int bitmapHeight, LayoutFrame frame) {
        float scaleA = (float) (maxSize - frame.getLeftInset() - frame.getRightInset()) / bitmapWidth;
        float scaleB = (float) (maxSize - frame.getTopInset() - frame.getBottomInset()) / bitmapHeight;
        return scaleA < scaleB ? scaleA : scaleB;
    }


    public void setKeepBitmap(boolean keepBitmap) {
        this.keepBitmap = keepBitmap;
    }

    /**
     * Returns 0 when there is no bitmap, unless useFixedSize is on, in which case fixedHeight wins
     * even when a bitmap exists; createShadow and the sticker's own size depend on this value.
     */
    public int getDisplayHeight() {
        int i = 0;
        if (this.bitmap != null) {
            i = this.bitmap.getHeight();
        }
        if (this.useFixedSize) {
            i = this.fixedHeight;
        }
        return i;
    }


    public int getDisplayWidth() {
        int i = 0;
        if (this.bitmap != null) {
            i = this.bitmap.getWidth();
        }
        if (this.useFixedSize) {
            i = this.fixedWidth;
        }
        return i;
    }


    public int getAlpha() {
        return this.alpha;
    }


    public Bitmap getBitmap() {
        return this.bitmap;
    }


    public int getMode() {
        return this.mode;
    }


    public boolean isKeepBitmap() {
        return this.keepBitmap;
    }


    public boolean isBorderVisible() {
        return this.borderVisible;
    }


    public boolean isBlurred() {
        return this.blurred;
    }


    /**
     * Returns the layer given at construction, or -1 from the constructors that take none.
     */
    public int getSlot() {
        return this.layer;
    }


    public boolean isScaled() {
        return this.useFixedSize;
    }


    /**
     * Fills a strip totalWidth + 20 wide and tileHeight tall. With less than one whole tile, the
     * source is stretched to j, which is totalWidth plus one tile unless totalWidth divides
     * exactly. Otherwise i + 1 copies are laid from x = 0 and the last is clipped; e.g. totalWidth
     * 346 with tileWidth 100 gives i = 3 and four copies ending at 400, clipped at 366. tileWidth
     * must be non-zero because it is a divisor.
     */
    private Bitmap tileHorizontal(Bitmap source, int totalWidth, int tileWidth, int tileHeight) {
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        int i = totalWidth / tileWidth;
        int j = totalWidth % tileWidth == 0 ? totalWidth : totalWidth + tileWidth;
        // A zero length returns null (totalWidth 0 makes j 0), and drawCorners then skips the
        // strip.
        if (j <= 0) {
            if (totalWidth <= 0) {
                return null;
            }
            j = totalWidth;
        }
        Bitmap result = Bitmap.createBitmap(totalWidth + 20, tileHeight, Bitmap.Config.ARGB_8888);
        this.tempCanvas.setBitmap(result);
        Rect rect = new Rect(0, 0, j, tileHeight);
        if (i == 0) {
            this.tempCanvas.drawBitmap(source, null, rect, paint);
        } else {
            RectF tileRect = new RectF(0.0F, 0.0F, tileWidth, tileHeight);
            Log.d("TileBitmapHorizon", " " + tileWidth);
            for (int k = 0; k <= i; k++) {
                Log.d("detailWidth ", " " + tileRect.right);
                this.tempCanvas.drawBitmap(source, null, tileRect, paint);
                tileRect.right += tileWidth;
                tileRect.left += tileWidth;
            }
        }
        return result;
    }

    /**
     * Unlike the horizontal version, the result is j tall, so unless totalHeight is a multiple of
     * tileHeight the strip is one tile longer than requested; e.g. 346 with tile 100 gives i = 3
     * and j = 446, with four copies filling 0..400 and 46 px left transparent. Below one tile the
     * source is stretched to j, so 60 becomes 160.
     */
    private Bitmap tileVertical(Bitmap source, int totalHeight, int tileWidth, int tileHeight) {
        int i = totalHeight / tileHeight;
        int j = totalHeight % tileHeight == 0 ? totalHeight : totalHeight + tileHeight;
        if (j <= 0) {
            if (totalHeight <= 0) {
                return null;
            }
            j = totalHeight;
        }
        Bitmap result = Bitmap.createBitmap(tileWidth, j, Bitmap.Config.ARGB_8888);
        this.tempCanvas.setBitmap(result);
        Rect rect = new Rect(0, 0, tileWidth, j);
        if (i == 0) {
            this.tempCanvas.drawBitmap(source, null, rect, null);
        } else {
            RectF tileRect = new RectF(0.0F, 0.0F, tileWidth, tileHeight);
            for (int k = 0; k <= i; k++) {
                this.tempCanvas.drawBitmap(source, null, tileRect, null);
                tileRect.top += tileHeight;
                tileRect.bottom += tileHeight;
            }
        }
        return result;
    }

    /**
     * Corner images are unscaled art, so after being translated in sticker pixels each is
     * pre-scaled by scale. Corners sit 40% outside the edge and 60% inside: a 50 px top-left
     * corner starts at -20 and reaches 30. Edge strips are already scaled; each starts where the
     * adjoining corner's 60% ends and is centred on the edge line by half its thickness.
     */
    protected void drawCorners(int width, int height, LayoutFrame frame, Canvas canvas, Matrix baseMatrix) {
        Log.d("loadBitmapfromAsset ", "33333333");

        // Replaces draw's filter with bitmap filtering only. Anti-aliasing here comes from
        // tilePaint, which is used only for the top-left corner; the other pieces are drawn with
        // no paint.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        this.tilePaint.setAntiAlias(true);
        this.tilePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        try {
            // Offsets use the width and height parameters (bitmap pixels), while the strip lengths
            // came from the width and height fields, so the pieces line up when those fields equal
            // the bitmap size.
            this.tempMatrix.set(baseMatrix);
            this.tempMatrix.preTranslate(this.leftCornerWidth / 10.0F * -4.0F, -this.leftCornerHeight / 10.0F * 4.0F);
            this.tempMatrix.preScale(this.scale, this.scale);
            long curTime1 = System.currentTimeMillis();
            canvas.drawBitmap(this.topLeftBitmap, this.tempMatrix, this.tilePaint);
            long curTime2 = System.currentTimeMillis();
            Log.d("left_top_cornor_height ", "2222 " + (curTime2 - curTime1));
            this.tempMatrix = new Matrix(baseMatrix);
            this.tempMatrix.preTranslate(-this.bottomLeftWidth / 10.0F * 4.0F, height - this.bottomLeftHeight / 10 * 6);
            this.tempMatrix.preScale(this.scale, this.scale);
            canvas.drawBitmap(this.bottomLeftBitmap, this.tempMatrix, null);
            this.tempMatrix.set(baseMatrix);
            this.tempMatrix.preTranslate(width - this.topRightWidth / 10.0F * 6.0F, -this.topRightHeight / 10.0F * 4.0F);
            this.tempMatrix.preScale(this.scale, this.scale);
            canvas.drawBitmap(this.topRightBitmap, this.tempMatrix, null);
            this.tempMatrix.set(baseMatrix);
            this.tempMatrix.preTranslate(width - this.bottomRightWidth / 10.0F * 6.0F, height - this.bottomRightHeight / 10.0F * 6.0F);
            this.tempMatrix.preScale(this.scale, this.scale);
            canvas.drawBitmap(this.bottomRightBitmap, this.tempMatrix, null);
            this.tempMatrix.set(baseMatrix);
            this.tempMatrix.preTranslate(-this.leftTileWidth / 2.0F, this.leftCornerHeight / 10.0F * 6.0F);
            if (this.leftTile != null) {
                canvas.drawBitmap(this.leftTile, this.tempMatrix, null);
            }
            this.tempMatrix.set(baseMatrix);
            this.tempMatrix.preTranslate(this.leftCornerWidth / 10.0F * 6.0F + 0.0F, -this.topTileHeight / 2.0F + 0.5F);
            if (this.topTile != null) {
                canvas.drawBitmap(this.topTile, this.tempMatrix, null);
            }
            this.tempMatrix.set(baseMatrix);
            this.tempMatrix.preTranslate(width - this.rightTileWidth / 2.0F, this.topRightHeight / 10.0F * 6.0F + 0.0F);
            if (this.rightTile != null) {
                canvas.drawBitmap(this.rightTile, this.tempMatrix, null);
            }
            if (this.bottomTile != null) {
                Log.d("line_newBitmap3 ", " " + this.bottomTile.getWidth());
                this.tempMatrix.set(baseMatrix);
                this.tempMatrix.preTranslate(this.bottomLeftWidth / 10.0F * 6.0F + 0.0F, height - this.bottomTileHeight / 2.0F);
                canvas.drawBitmap(this.bottomTile, this.tempMatrix, null);
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }

}
