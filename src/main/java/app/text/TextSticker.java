/*
 * Renders editable, multi-line text as a sticker by drawing it into a private bitmap, which the
 * collage view then draws through the sticker's matrix. The text is split at newlines and each
 * line is wrapped to a width derived from the screen. The setters for text, size, typeface,
 * colour, alignment, padding, spacing and background colour call rebuildLayout, which re-wraps the
 * lines, sizes a new bitmap and passes it to setBitmap. draw repaints that bitmap from
 * wrappedLines on every frame, so the paint's size, typeface and shader decide both the bitmap
 * size and the glyphs. When selected, draw also outlines the transformed bitmap and places four
 * corner icons.
 */
package app.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.ColorInt;

import com.lib.collageview.CollageView;
import com.lib.collageview.R;
import com.lib.collageview.stickers.Sticker;

import collage.CollageLog;

import bitmap.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class TextSticker extends Sticker {
    private static final String TAG = "a";

    public final static int MAX_OPACITY = 100;

    public final static int DEFAULT_SPACING = 12;
    public final static int DEFAULT_ALPHA = 90;
    /**
     * Static and non-final, so all instances share one value, and each initDefaults call sets it
     * back to 60.
     */
    public static int DEFAULT_TEXT_SIZE;

    /**
     * Only ALIGN_CENTER and ALIGN_RIGHT shift a line in computeOffsetX, and draw adds padding only
     * for ALIGN_LEFT; any other value, ALIGN_NONE included, draws lines at x = 0.
     */
    public final static int ALIGN_NONE = 0;
    public final static int ALIGN_LEFT = 17;
    public final static int ALIGN_CENTER = 18;
    public final static int ALIGN_RIGHT = 19;

    private TextPaint paint;
    /**
     * Draws onto the sticker's own bitmap and is recreated in setBitmap; draw paints text through
     * this field, not through the canvas it receives.
     */
    private Canvas canvas;

    private int padding;
    private int maxWidth;
    private int screenWidth;
    private int screenHeight;

    private int color;
    private int textSize = 0;
    /**
     * Extra pixels added between lines; setOpacity and getOpacity store and read this value,
     * within 0..100.
     */
    private int lineSpacing = 0;
    private int alignment   = ALIGN_LEFT;

    private DisplayMetrics metrics;
    private String[] lines;
    /**
     * The lines draw actually paints, rebuilt by rebuildLayout from the newline-split text after
     * wrapping.
     */
    private ArrayList<String> wrappedLines = new ArrayList<>();
    private String text;
    private String defaultText;
    /**
     * Owned here: release recycles it, including a bitmap handed in through setPatternBitmap.
     */
    private Bitmap backgroundBitmap;
    /**
     * Zero means no fill; draw only calls drawColor when this is non-zero.
     */
    private int backgroundColor = 0;
    // true until the initial translation has been applied
    private boolean initialized;

    /**
     * No bitmap exists yet, so draw paints nothing until setText or another call to rebuildLayout
     * creates one.
     */
    public TextSticker(CollageView view, int index) {
        super(view);
        this.index = index;
        type = 1;
        initDefaults();
    }

    public TextSticker(CollageView view) {
        super(view);
        type = 1;


        // inicializa todas as variáveis de cada stiker.
        initDefaults();
    }

    /**
     * Text that fits returns as one piece, so an empty string yields one empty piece. Trace, with
     * 10 px per character and maxWidth 35 for "abcdefg": at end 4, "abcd" is 40 px, so "abc" is
     * cut. At end 7, "defg" is too wide, so "def" is cut and "g" is stored last, giving three
     * pieces.
     */
    private String[] wrapText(String text, Paint paint, float maxWidth) {

        int length    = text.length();
        float textWidth = paint.measureText(text);
        int begin        = 0;

        if (textWidth <= maxWidth) {
            return new String[]{text};
        }

        // A piece ends before the character that would take it past maxWidth, so a line can need
        // more pieces than its total width suggests. One slot per character always suffices, and
        // the unused ones are cut off on return.
        String[] textArray = new String[length];

        int end          = 1;
        int index        = 0;

        while (begin < length) {
            if (paint.measureText(text, begin, end) > maxWidth) {
                // The piece stops one character short of end, and the next piece starts at that
                // character.
                textArray[index ++] = (String) text.subSequence(begin, end - 1);
                begin = end - 1;
            }

            // Stores the remaining tail as the last piece and leaves the slot index pointing at
            // it.
            if (begin < end && end == length) {
                textArray[index] = (String) text.subSequence(begin, end);
                break;
            }

            end ++;
        }

        // index is the slot of the last stored piece, so index + 1 pieces are kept.
        return Arrays.copyOf(textArray, index + 1);
    }

    /**
     * Centre gives half the bitmap width minus half the text width, for example 300 − 100 = 200
     * for a 600 px bitmap and 200 px text; right gives 600 − 200 = 400. Other alignments and null
     * or empty strings give 0.
     */
    private float computeOffsetX(String string){
        float offset = 0;
        if (string == null || string.isEmpty()) {
            return offset;
        }
        switch (alignment) {
            case ALIGN_CENTER:
                offset = (bitmap.getWidth() >> 1) - (paint.measureText(string) / 2);
                break;
            case ALIGN_RIGHT:
                offset = bitmap.getWidth() - paint.measureText(string);
                break;
        }
        return offset;
    }

    /**
     * Needs the inherited context and resources to be ready, since it reads a string resource and
     * the display metrics.
     */
    private void initDefaults() {
        float dimen;

        DEFAULT_TEXT_SIZE = 60;
        textSize = 60;
        defaultText = context.getString(R.string.l_double_tap_to_edit_text);
        color = 0xFF000000;
        text = "";

        metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        paint = new TextPaint();

        // apply the SP unit to the text size
        dimen = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, metrics);

        // The size is in pixels after SP scaling; with scaledDensity 2, 60 sp becomes 120 px.
        paint.setTextSize(dimen);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // The later call wins, so lines are laid out from their left edge and computeOffsetX
        // supplies the shift.
        paint.setTextAlign(Paint.Align.LEFT);

        // extra  settings
        padding = 30;
        // Integer arithmetic; a 1080 px wide screen gives 960.
        maxWidth = screenWidth * 8 / 9;
        lines = new String[0];
        initialized = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until a live bitmap and a matrix exist.
        if (bitmap != null && !bitmap.isRecycled() && matrix != null) {
            if (paint != null && paint.getShader() != null) {
                // Clearing the local matrix makes a pattern shader tile in the bitmap's own pixel
                // space rather than the matrix passed when it was set.
                paint.getShader().setLocalMatrix(null);
            }

            if (paint != null) {
                paint.setDither(true);
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
            }

            // Wipes the previous frame to transparent, because the bitmap is reused across frames.
            bitmap.eraseColor(0);
            if (backgroundColor != 0) this.canvas.drawColor(backgroundColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float topPadding       = 0;
            // lineSpacing (0..100) is added to every line's height as extra spacing between lines.
            float lineSpace        = fm.descent - fm.ascent + lineSpacing;

            for (int i = 0; i < wrappedLines.size(); i++) {
                String txt = wrappedLines.get(i);
                float offset = computeOffsetX(txt);

                if (txt == null) {
                    txt = "";
                }

                TextUtils.isEmpty(txt);
                // Centres the whole block on the bitmap's middle. With ascent −56, descent 14,
                // lineSpace 80 and three lines, moveText = −21 + 80 = 59. A 240 px bitmap then
                // gets baselines at 61, 141 and 221.
                float moveText = (fm.descent + fm.ascent) / 2;
                moveText += (lineSpace * (wrappedLines.size() - 1)) / 2;

                // A line wider than the bitmap would get a negative offset, so it starts at the
                // left edge instead.
                offset = offset < 0 ? 0 : offset;
                if (alignment == ALIGN_LEFT) {
                    this.canvas.drawText(txt, padding + offset , (bitmap.getHeight() >> 1) - moveText + topPadding, paint);
                } else {
                    this.canvas.drawText(txt, offset, (bitmap.getHeight() >> 1) - moveText + topPadding, paint);
                }
                topPadding += lineSpace;
            }

            // Here canvas is the view's canvas, and the finished text bitmap is placed through the
            // sticker's matrix.
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);

            if (selected) {
                // Maps each bitmap corner as x' = v0·x + v1·y + v2 and y' = v3·x + v4·y + v5,
                // ignoring perspective entries.
                matrix.getValues(matrixValues);

                // corners of the transformed bitmap
                float topLeftX = matrixValues[2];
                float topLeftY = matrixValues[5];
                float topRightX = matrixValues[2] + matrixValues[0] * bitmap.getWidth();
                float topRightY = matrixValues[5] + matrixValues[3] * bitmap.getWidth();
                float bottomLeftX = matrixValues[2] + matrixValues[1] * bitmap.getHeight();
                float bottomLeftY = matrixValues[4] * bitmap.getHeight() + matrixValues[5];
                float bottomRightX = matrixValues[0] * bitmap.getWidth() + matrixValues[1] * bitmap.getHeight() + matrixValues[2];
                float bottomRightY = matrixValues[3] * bitmap.getWidth() + matrixValues[4] * bitmap.getHeight() + matrixValues[5];

                // Each handle rect is centred on its corner, with half the icon's width and height
                // on either side.
                int b1_left = (int) (topRightX - (topRightWidth >> 1));
                int b1_right = (int) (topRightX + (topRightWidth >> 1));
                int b1_top = (int) (topRightY - (topRightHeight >> 1));
                int b1_bottom = (int) (topRightY + (topRightHeight >> 1));

                topRightRect.left    = b1_left;
                topRightRect.right   = b1_right;
                topRightRect.top     = b1_top;
                topRightRect.bottom  = b1_bottom;

                int b2_left = (int) (topLeftX - (topLeftWidth >> 1));
                int b2_right = (int) (topLeftX + (topLeftWidth >> 1));
                int b2_top = (int) (topLeftY - (topLeftHeight >> 1));
                int b2_bottom = (int) (topLeftY + (topLeftHeight >> 1));

                topLeftRect.left    = b2_left;
                topLeftRect.right   = b2_right;
                topLeftRect.top     = b2_top;
                topLeftRect.bottom  = b2_bottom;

                int b3_left = (int) (bottomRightX - (bottomRightWidth >> 1));
                int b3_right = (int) (bottomRightX + (bottomRightWidth >> 1));
                int b3_top = (int) (bottomRightY - (bottomRightHeight >> 1));
                int b3_bottom = (int) (bottomRightY + (bottomRightHeight >> 1));

                bottomRightRect.left    = b3_left;
                bottomRightRect.right   = b3_right;
                bottomRightRect.top     = b3_top;
                bottomRightRect.bottom  = b3_bottom;

                int b4_left = (int) (bottomLeftX - (bottomLeftWidth >> 1));
                int b4_right = (int) (bottomLeftX + (bottomLeftWidth >> 1));
                int b4_top = (int) (bottomLeftY - (bottomLeftHeight >> 1));
                int b4_bottom = (int) (bottomLeftY + (bottomLeftHeight >> 1));

                bottomLeftRect.left    = b4_left;
                bottomLeftRect.right   = b4_right;
                bottomLeftRect.top     = b4_top;
                bottomLeftRect.bottom  = b4_bottom;


                // Outlines the transformed bitmap as a quadrilateral, so the border follows
                // rotation and skew.
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, borderPaint);
                canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, borderPaint);
                canvas.drawBitmap(topLeftIcon, null, topLeftRect, null);
                canvas.drawBitmap(topRightIcon, null, topRightRect, null);
                canvas.drawBitmap(bottomRightIcon, null, bottomRightRect, null);
                canvas.drawBitmap(bottomLeftIcon, null, bottomLeftRect, null);
            }
        }
    }

    @Override
    public void release() {
        // rebuildLayout and the setters that call it use paint and wrappedLines, so they must not
        // run after this.
        super.release();

        if (paint != null) {
            paint.reset();
            paint = null;
        }

        if (canvas != null) {
            canvas = null;
        }

        if (backgroundBitmap != null) {
            backgroundBitmap = BitmapUtils.recycle(backgroundBitmap);
        }

        if (metrics != null) {
            metrics = null;
        }

        if (wrappedLines != null) {
            wrappedLines.clear();
            wrappedLines = null;
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Recycles the previous bitmap first, so the caller hands over ownership of the new one.
        BitmapUtils.recycle(this.bitmap);
        this.bitmap = bitmap;
        canvas = new Canvas(this.bitmap);
        // The filter adds bitmap filtering and anti-aliasing to every draw made on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        updateSize();
        updateBounds();
        collageView.invalidate();
    }

    private String[] splitLines(String text) {
        return text.split("\n");
    }

    /**
     * Uses strict comparisons, so rects that only touch do not count. With a.left 0, a.width 10
     * and b.left 10, 10 > 10 fails and the result is false.
     */
    public boolean intersects(Rect a, Rect b) {
        return a.left < b.left + b.width() && a.left + a.width() > b.left
                && a.top < b.top + b.height() && a.top + a.height() > b.top;
    }

    /**
     * Re-applies the stored sp size, for example after the display metrics change, then re-lays
     * out.
     */
    public void updateTextSize() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics));
        rebuildLayout();
    }

    public void rebuildLayout() {
        // String.split drops trailing empty strings, so "a\n\n" yields only "a", while "" yields
        // one empty line.
        lines = splitLines(text);

        wrappedLines.clear();
        for (int i = 0; i < lines.length; i++) {
            // Padding is taken off the wrap width so a wrapped line plus the left padding stays
            // within maxWidth.
            String[] result = wrapText(lines[i], paint, maxWidth - padding);

            if (result.length > 0) {
                // adiciona em lista os blocos de texto.                      
                if (result.length == 1) {
                    // A line that fits is added unchanged.
                    wrappedLines.add(lines[i]);
                } else {
                    for (int j = 0; j < result.length; j++) {
                        wrappedLines.add(result[j]);
                    }
                }
            }
        }

        for (int i = 0; i < wrappedLines.size(); i++) {
            CollageLog.debug(TAG, "text at " + i + " : " + wrappedLines.get(i));
        }

        // With empty text the bitmap is sized for the default hint, one line high, although the
        // single empty wrapped line draws nothing. The leading space adds one space's width.
        String mText = TextUtils.isEmpty(text) ? defaultText : text;
        float lineSpace = 0;
        mText = " " + mText;

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is lines × glyph height plus (lines − 1) × |leading + lineSpacing|.
        float interline = Math.abs(paint.getFontMetrics().leading + lineSpacing) * (wrappedLines.size() - 1);
        // For 3 lines with leading 0, lineSpacing 12 and glyph height 70, the height is 12·2 +
        // 70·3 = 234.
        lineSpace = interline + (fm.descent - fm.ascent) * wrappedLines.size();

        int width = 0;
        for (String line : splitLines(mText)) {
            width = Math.max(width, (int) paint.measureText(line));
        }
        // Width is measured from the unwrapped lines plus padding. With maxWidth 960 and padding
        // 30, a 500 px line gives 530, while a 950 px line reaches 980 ≥ 960 and becomes 990.
        width =  width + padding >= maxWidth ? maxWidth + padding : width + padding;

        collageView.getHeight();
        int requiredWidth = width;

        // A zero-sized bitmap cannot be created, so the old bitmap stays; an allocation failure
        // also keeps it.
        if (requiredWidth > 0 && !(lineSpace <= 0)) {
            try {
                setBitmap(Bitmap.createBitmap(requiredWidth, Math.round(lineSpace), Bitmap.Config.ARGB_4444));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    public void setText(String text) {
        // Setting null would fail in split, so callers pass "" for no text.
        this.text = text;
        rebuildLayout();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        rebuildLayout();
    }

    public float getPaintTextSize() {
        return paint.getTextSize();
    }

    public void setTextColor(@ColorInt int textColor) {
        // While a shader is set it supplies the fill, so it is removed for the colour to show.
        if (paint.getShader() != null) {
            paint.setShader(null);
        }

        paint.setColor(textColor);
        rebuildLayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        rebuildLayout();
    }

    public String getText() {
        return text;
    }


    public TextPaint getTextPaint() {
        return paint;
    }

    public void setOpacity(int alpha) {
        // Values outside 0..100 are ignored and leave the layout as it was.
        if (alpha >= 0 && alpha <= 100) {
            lineSpacing = alpha;
            rebuildLayout();
        }
    }

    public void setBackgroundFromAssets(Context context, String path) {
        try {
            // Reads the image from the assets bg/ folder; on IOException the current shader stays
            // in place.
            backgroundBitmap = BitmapFactory.decodeStream(context.getResources().getAssets().open("bg/" + path));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // draw clears this local matrix before painting, so the tiles end up in bitmap space.
        shader.setLocalMatrix(matrix);

        paint.setShader(shader);

        collageView.invalidate();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // The bitmap is not stored, so release does not recycle it; neither background method
        // re-lays out the text.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shader.setLocalMatrix(matrix);

        paint.setShader(shader);

        collageView.invalidate();
    }

    public void setTextSizeSp(int textSize) {
        // Keeps the sp value for getTextSize and updateTextSize, then converts it to pixels for
        // the paint.
        this.textSize = textSize;
        float dimen = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, textSize, metrics);

        paint.setTextSize(dimen);
        rebuildLayout();
    }

    public int getOpacity() {
        return lineSpacing;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        rebuildLayout();
    }

    /** Line spacing, the same value setOpacity keeps. */
    public void setTextSpacing(float spacing) {
        // Rounds half up, so 12.5 becomes 13, and then the setOpacity range check applies.
        setOpacity(Math.round(spacing));
    }

    /** Turns the text to the given angle (degrees) around its centre. */
    public void setTextRotation(int rotation) {
        if (bitmap == null) return;
        matrix.getValues(matrixValues);
        // Reads the current angle from scale and skew, which holds for a rotated and uniformly
        // scaled matrix.
        float current = (float) Math.toDegrees(Math.atan2(matrixValues[3], matrixValues[0]));
        android.graphics.RectF r = getMappedBounds();
        // Rotating by the difference makes the angle absolute: at 30° a request for 90 rotates by
        // 60° around the centre of the mapped bounds.
        matrix.postRotate(rotation - current, r.centerX(), r.centerY());
        updateBounds();
        collageView.invalidate();
    }

    /** Fills the area behind the text with a colour. */
    public void setTextBackgroundColor(@ColorInt int color) {
        // A change re-lays out, and draw fills the whole bitmap with this colour behind the lines.
        backgroundColor = color;
        rebuildLayout();
    }

    public void setPatternBitmap(Bitmap bitmap) {
        // Only stores the bitmap; applyPattern turns it into the letters' shader.
        backgroundBitmap = bitmap;
    }

    /** Fills the letters with the pattern set by setPatternBitmap. */
    public void applyPattern() {
        // Does nothing until setPatternBitmap has supplied a bitmap.
        if (backgroundBitmap != null) {
            setBackgroundBitmap(backgroundBitmap);
            rebuildLayout();
        }
    }

    public void applyInitialTranslate(float centerY) {
        // Runs at most once per sticker, because the flag is cleared at the end.
        if (!initialized) return;

        float[] values = new float[9];
        matrix.getValues(values);

        // Replaces the whole matrix, dropping any rotation or scale; with padding 30 and centerY
        // 800, the text lands at (30, 200).
        matrix.setTranslate(this.padding, centerY / 4.0F);
        collageView.invalidate();
        initialized = false;
    }
}
