/*
 * Renders an editable text box as a collage item. Changing text, size, typeface, line spacing or
 * shader rebuilds a blank transparent bitmap sized to the wrapped text, plus padding and room for
 * the delete control. Every draw copies that blank bitmap, paints the wrapped lines onto the copy
 * and draws it through the item's matrix. Layout and drawing both wrap with splitLines, so the box
 * size and the drawn lines agree while the paint settings stay the same. Text typed elsewhere
 * arrives through the TextWatcher callbacks, which store it and rebuild the box.
 */
package dallavan.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;

import com.photo.editor.collage.maker.photoblender.R;

public class BubbleTextItem extends CollageItem implements TextWatcher {
    public static final int TEXT_PADDING = 14;
    public static final int MIN_SIZE = 64;
    public static final int DEFAULT_TEXT_SIZE = 35;
    private static final String TAG = "ItemBubbleTextView";
    private static final String DEFAULT_TEXT = "Enter text";
    private final float minTextSize = 20.0f;
    private final int defaultColor = Color.WHITE;
    private final long animationDuration = 200;
    private TextPaint textPaint;
    /**
     * Stays false until init finishes, so only the first applyBitmap call, made while init runs,
     * moves the box to its starting position.
     */
    boolean initialized = false;
    private String text = "";
    private float textSize = 16;
    private float defaultTextSize = 20f;
    private float verticalPadding;
    private boolean editable = false;
    private Shader textShader;
    private int colorIndex = -1;
    private float lineHeight;
    private float offset = 0;
    private int lineSpacing = 0;
    private float padding;
    /**
     * Blank box bitmap from the last applyBitmap; draw copies it every frame so text from earlier
     * frames never builds up.
     */
    private Bitmap originalBitmap;
    /**
     * Re-pointed at each fresh copy in draw; the text lines are painted through it.
     */
    private Canvas textCanvas;
    private String hint;

    public BubbleTextItem(CollageView view) {
        super(view);
        init();
    }

    /**
     * The Typeface argument is not used by this constructor; a font takes effect through
     * setTypeface, which also rebuilds the box.
     */
    public BubbleTextItem(Typeface mFont, CollageView canvasView) {
        super(canvasView);
        init();
    }

    /**
     * Converts dp to whole pixels, rounding to nearest: at density 2.75, 10 dp gives 27.5 + 0.5,
     * which truncates to 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Half the box diagonal; a 300x100 bitmap gives about 158.1.
     */
    private void updateRadius() {
        radius = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    @Override
    public float getPadding() {
        return padding;
    }

    /**
     * Decodes each control icon only while its field is null, then sets its drawn size to 35% of
     * the decoded size, e.g. a 96 px icon is drawn 33 px wide. This must run before
     * rebuildTextBitmap, whose box width adds deleteWidth.
     */
    private void loadIconBitmaps() {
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

        openWidth = (int) (openIcon.getWidth() * 0.35f);
        openHeight = (int) (openIcon.getHeight() * 0.35f);
    }

    /**
     * Breaks text by characters, not words. Each line keeps the character that first pushed it
     * past maxWidth, because the cut is made at that end index. The array is sized by the estimate
     * ceil(textWidth / maxWidth), e.g. 250 px of text at 100 px gives 3 slots. If the greedy cuts
     * need more slots, the loop returns early and the rest of the text is dropped. If they need
     * fewer, the trailing slots stay null, which draw skips with TextUtils.isEmpty.
     */
    private String[] splitLines(String text, Paint paint, float maxWidth) {
        int length = text.length();
        float textWidth = paint.measureText(text);
        if (textWidth <= maxWidth)
            return new String[]{text};
        // Estimate the number of lines
        int estimatedLineLength = (int) Math.ceil(textWidth / maxWidth);
        String[] result = new String[estimatedLineLength];
        int start = 0;
        int lineIndex = 0;
        int lineEnd = 1;
        // lineEnd grows one character at a time, and the span from start to lineEnd is measured
        // again at every step.
        while (start < length) {
            if (paint.measureText(text, start, lineEnd) > maxWidth) {
                if (lineIndex >= result.length)
                    return result;
                result[lineIndex++] = (String) text.subSequence(start, lineEnd);
                start = lineEnd;
            }
            // Whatever remains after the last cut becomes the final line; it is an empty string
            // when a cut fell exactly at the end.
            if (lineEnd == length) {
                if (lineIndex < result.length)
                    result[lineIndex] = (String) text.subSequence(start, lineEnd);
                break;
            } else {
                lineEnd++;
            }
        }
        return result;
    }

    /**
     * Order matters here. The view and icons must be ready before rebuildTextBitmap, because the
     * box width adds deleteWidth and the starting translation reads the view size. initialized is
     * set last so that the first rebuild still places the box.
     */
    private void init() {
        type= ItemType.TEXT;
        displayMetrics = context.getResources().getDisplayMetrics();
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

        // Text starts at 35 sp, turned into pixels with the display's scaled density.
        textSize = DEFAULT_TEXT_SIZE;
        textPaint = new TextPaint();
        textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics));
        textPaint.setColor(Color.WHITE);
        // The later LEFT alignment replaces CENTER; draw relies on left alignment, since it starts
        // each line at x = padding.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        view.registerTextItem(this);
        loadIconBitmaps();
        // Both paddings start at 5 dp: padding is the left text inset, and verticalPadding is
        // added above the first line and below the last.
        verticalPadding = padding = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
        rebuildTextBitmap();
        initialized = true;

    }

    /**
     * The smallest allowed box width is one eighth of the view width and the largest is the full
     * view width. With a 1080 px view and a 400 px box, minScale = 135 / 400 = 0.3375 and maxScale
     * = 2.7. A box already narrower than 135 px or wider than 1080 px gets a limit of 1 instead.
     */
    private void updateScaleLimits() {
        int minWidth = view.getWidth() / 8;
        if (bitmap.getWidth() < minWidth) {
            minScale = 1f;
        } else {
            minScale = ((float) minWidth * 1.0f / (float) bitmap.getWidth());
        }
        if (bitmap.getWidth() > view.getWidth()) {
            maxScale = 1f;
        } else {
            maxScale = (float) view.getWidth() * 1.0f / (float) bitmap.getWidth();
        }
    }

    /**
     * Sizes the blank box for the current text, or for the placeholder when the text is empty.
     * Width is the text's natural width capped at 14/16 of the view width, at most 945 px on a
     * 1080 px view. Height is one lineHeight per wrapped line, plus spacing and absolute leading
     * between lines, plus vertical padding at both ends. Two lines at lineHeight 40, spacing 0,
     * leading 0 and padding 14 give 80 + 0 + 28 = 108.
     */
    private void rebuildTextBitmap() {
        // Recycles the previous working copy before a new box replaces it.
        if (bitmap != null)
            bitmap.recycle();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // lineHeight spans the font's full top-to-bottom extent, which is taller than ascent to
        // descent.
        lineHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);

        String txt;
        if (TextUtils.isEmpty(getText())) {
            txt = DEFAULT_TEXT;
        } else {
            txt = getText();
        }
        float boxTextWidth =
                Math.min(textPaint.measureText(txt),
                        (float) TEXT_PADDING * view.getWidth() / 16f);
        String[] lines = splitLines(txt, textPaint, boxTextWidth);
        float boxTextHeight = lineHeight * lines.length +
                (lines.length - 1) * (lineSpacing + Math.abs(textPaint.getFontMetrics().leading))
                + 2 * verticalPadding;

        // padding plus deleteWidth is added to the width so that draw can subtract it again to get
        // back the wrapping width.
        applyBitmap(Bitmap.createBitmap((int) (boxTextWidth + padding + deleteWidth),
                (int) boxTextHeight,
                Bitmap.Config.ARGB_8888));
    }

    /**
     * Keeps the given bitmap as the blank template and works on a mutable copy. It then refreshes
     * the radius and scale limits from the bitmap's size. The first call, made from init,
     * translates the matrix so the box's left edge sits at a quarter of the view width and its
     * bottom at a third of the view height. Later calls keep the current placement.
     */
    public void applyBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        textCanvas = new Canvas(this.bitmap);
        updateRadius();
        updateScaleLimits();
        int iw = this.bitmap.getWidth();
        int ih = this.bitmap.getHeight();
        bitmapWidth = iw;
        if (!initialized) {
            matrix.postTranslate(view.getWidth() / 4.0f, view.getHeight() / 3.0f - ih);
        }

        view.invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        rebuildTextBitmap();
    }

    /**
     * Clears any move, scale or rotation, then uses the decoded image as the template that text is
     * drawn over. The next rebuildTextBitmap replaces it with a blank box again.
     */
    public void setImageResource(int resourceId) {
        matrix.reset();
        applyBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
    }

    public String getText() {
        return text;
    }

    /**
     * Rebuilds at once so the box grows or shrinks with the text.
     */
    public void setText(String text) {
        this.text = text;
        rebuildTextBitmap();
    }

    public void setTextSizeSp(int size) {
        Log.d("setTextSize ", " " + size);

        textSize = size;
        textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics));
        rebuildTextBitmap();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Spacing is in pixels and is added between lines both in the box height and in the baseline
     * step of draw.
     */
    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
        rebuildTextBitmap();
    }

    public void onReset() {

    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The shader is painted with the text on each draw; null removes it.
     */
    public void setTextShader(Shader textShader) {
        this.textShader = textShader;
        textPaint.setShader(this.textShader);
        rebuildTextBitmap();
    }

    @Override
    public void draw(Canvas canvas) {
        if (textPaint != null) {
            textPaint.setDither(true);
            textPaint.setAntiAlias(true);
            textPaint.setFilterBitmap(true);
        }

        if (bitmap != null && !hidden) {
            // Corners of the box mapped through the matrix: 1 is top-left, 2 top-right, 3
            // bottom-left and 4 bottom-right. They use the affine terms of the 3x3 values: scale
            // and skew at indexes 0, 1, 3, 4 and translation at 2 and 5.
            float[] point = new float[9];
            matrix.getValues(point);
            float x1 = (0 * point[0]) + (0 * point[1]) + point[2];
            float y1 = (0 * point[3]) + (0 * point[4]) + point[5];
            float x2 = (bitmap.getWidth() * point[0]) + (0 * point[1]) + point[2];
            float y2 = (bitmap.getWidth() * point[3]) + (0 * point[4]) + point[5];
            float x3 = (0 * point[0]) + (bitmap.getHeight() * point[1]) + point[2];
            float y3 = (0 * point[3]) + (bitmap.getHeight() * point[4]) + point[5];
            float x4 = (bitmap.getWidth() * point[0]) + (bitmap.getHeight() * point[1]) + point[2];
            float y4 = (bitmap.getWidth() * point[3]) + (bitmap.getHeight() * point[4]) + point[5];
            canvas.save();
            // Redraw the text onto a fresh copy of the blank box bitmap
            bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // textCanvas has to follow the new copy; otherwise the text would go to the previous
            // frame's bitmap.
            textCanvas.setBitmap(bitmap);
            textCanvas.setDrawFilter(
                    new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.setDrawFilter(
                    new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            float pointColumnZero =
                    (float) Math.sqrt(Math.pow(point[0], 2) + Math.pow(point[3], 2));
            // Restores the paint size each frame from textSize, so wrapping here matches the
            // measuring done in rebuildTextBitmap.
            textPaint.setTextSize(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics));
            String txt = text;
            if (TextUtils.isEmpty(txt)) {
                txt = DEFAULT_TEXT;
            }

            // The wrap width is the box width minus the padding and deleteWidth that
            // rebuildTextBitmap added, so the lines match those used to size the box.
            String[] lines =
                    splitLines(txt, textPaint, bitmap.getWidth() - padding - deleteWidth);

            // The first baseline sits one font top below the vertical padding, so the tallest
            // glyphs start right at the padding. Each later line moves down by lineHeight, leading
            // and lineSpacing.
            float currentHeight = verticalPadding + Math.abs(textPaint.getFontMetrics().top);
            for (String line : lines) {
                // Skips the null slots splitLines leaves unused and an empty final line.
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                textCanvas.drawText(line, padding, currentHeight, textPaint);
                currentHeight += lineHeight + textPaint.getFontMetrics().leading + lineSpacing;
            }
            canvas.drawBitmap(bitmap, matrix, null);
            // Delete is centered on the top-right corner and resize on the bottom-right corner,
            // each pushed outward by offset.
            deleteRect.left = (int) (x2 + offset - deleteWidth / 2);
            deleteRect.right = (int) (x2 + offset + deleteWidth / 2);
            deleteRect.top = (int) (y2 - offset - deleteHeight / 2);
            deleteRect.bottom = (int) (y2 - offset + deleteHeight / 2);

            resizeRect.left = (int) (x4 + offset - resizeWidth / 2);
            resizeRect.right = (int) (x4 + offset + resizeWidth / 2);
            resizeRect.top = (int) (y4 + offset - resizeHeight / 2);
            resizeRect.bottom = (int) (y4 + offset + resizeHeight / 2);

            // flipRect is centered on the bottom-left corner using the open icon's size, and
            // openRect on the top-left corner using the flip icon's size.
            flipRect.left = (int) (x3 - (openWidth >> 1));
            flipRect.right = (int) ((openWidth >> 1) + x3);
            flipRect.top = (int) (y3 - (openHeight >> 1));
            flipRect.bottom = (int) ((openHeight >> 1) + y3);

            openRect.left = (int) (x1 - (flipWidth >> 1));
            openRect.right = (int) ((flipWidth >> 1) + x1);
            openRect.top = (int) (y1 - (flipHeight >> 1));
            openRect.bottom = (int) ((flipHeight >> 1) + y1);
            // The border and icons are drawn only while showControls is set; the rectangles above
            // are updated on every draw either way.
            if (showControls) {
                canvas.drawLine(x1 - offset, y1 - offset, x2 + offset, y2 - offset, borderPaint);
                canvas.drawLine(x2 + offset, y2 - offset, x4 + offset, y4 + offset, borderPaint);
                canvas.drawLine(x3 - offset, y3 + offset, x4 + offset, y4 + offset, borderPaint);
                canvas.drawLine(x3 - offset, y3 + offset, x1 - offset, y1 - offset, borderPaint);
                canvas.drawBitmap(deleteIcon, null, deleteRect, null);
                canvas.drawBitmap(resizeIcon, null, resizeRect, null);
                canvas.drawBitmap(openIcon, null, openRect, null);
                canvas.drawBitmap(flipIcon, null, flipRect, null);
            }

            canvas.restore();
        }
    }

    /**
     * x comes from the translation alone, while y adds the box height times the vertical scale
     * term. The result equals the mapped bottom-left corner only while the matrix has no rotation
     * or skew.
     */
    @Override
    public float[] getOrigin() {
        float[] point = new float[9];
        matrix.getValues(point);
        float x3 = (0 * point[0]) + (0 * point[1]) + point[2];
        float y3 = (0 * point[3]) + (bitmap.getHeight() * point[4]) + point[5];
        return new float[]{x3, y3};
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /**
     * Only the paint changes; the new color appears on the view's next redraw, since draw repaints
     * the text every time.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Typing selects the item and rebuilds the box for the new text; afterTextChanged then
     * invalidates the view.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.setSelected(true);
        setText(s.toString());
    }

    /**
     * Recycles the working box, its template and all four icons.
     */
    @Override
    public void recycle() {
        Bitmap[] bms = new Bitmap[]{bitmap, deleteIcon, flipIcon, openIcon, resizeIcon,
                originalBitmap};
        for (Bitmap bm : bms) {
            if (bm != null) {
                bm.recycle();
            }
        }
    }
}
