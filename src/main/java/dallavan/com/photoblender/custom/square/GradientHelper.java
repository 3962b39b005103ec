/*
 * Turns color lists written as color strings into gradient descriptions, each an IntArrayHolder
 * that pairs an orientation code with parsed ARGB ints, and turns those descriptions into pixels.
 * buildGradient and getPresets both parse strings into holders, and getPresets takes its rows from
 * the table in getPresetColors. renderGradientBitmap and createShader map the orientation code to
 * the start and end points of a LinearGradient for a given width and height, while getOrientation
 * maps the same code to the framework's GradientDrawable.Orientation. All members are static and
 * no state is kept between calls.
 */
package dallavan.com.photoblender.custom.square;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.photoblender.model.IntArrayHolder;

public class GradientHelper {


    /**
     * Codes run 1 to 8 with the starting side moving clockwise round the image from the top, and
     * each switch below handles exactly this set of eight values.
     */
    public final static int ORIENTATION_TOP_BOTTOM = 1; // top to bottom
    public final static int ORIENTATION_TR_BL = 2; // top right to bottom left
    public final static int ORIENTATION_RIGHT_LEFT = 3; // right to left
    public final static int ORIENTATION_BR_TL = 4; // bottom right to top left
    public final static int ORIENTATION_BOTTOM_TOP = 5; // bottom to top
    public final static int ORIENTATION_BL_TR = 6; // bottom left to top right
    public final static int ORIENTATION_LEFT_RIGHT = 7; // left to right
    public final static int ORIENTATION_TL_BR = 8; // top left to bottom right

    /**
     * Returns null when fewer than two entries are given. Only the first three entries are read,
     * and the third only when the list has exactly three, so a list of four or more yields at most
     * a two-color gradient.
     */
    public static IntArrayHolder buildGradient(List<String> colors, int orientation) {
        if (colors.size() < 2)
            return null;
        String color1 = colors.get(0);
        String color2 = colors.get(1);
        String color3 = null;
        if (colors.size() == 3) {
            color3 = colors.get(2);
        }

        // Two non-null slots after the first become stops; when the second slot is null the first
        // color is used twice, e.g. [c, null] gives {c, c}, a flat fill, because LinearGradient
        // needs at least two colors. A null second slot with a non-null third also lands in the
        // flat fill and the third is dropped. An unparseable string makes Color.parseColor throw
        // IllegalArgumentException.
        int[] intColors;
        if (color2 != null && color3 != null) {
            intColors = new int[]{
                    Color.parseColor(color1),
                    Color.parseColor(color2),
                    Color.parseColor(color3)
            };
        } else if (color2 != null) {
            intColors = new int[]{
                    Color.parseColor(color1),
                    Color.parseColor(color2)
            };
        } else {
            int intColor = Color.parseColor(color1);
            intColors = new int[]{
                    intColor,
                    intColor
            };
        }
        return new IntArrayHolder(orientation, intColors);
    }

    public static Bitmap renderGradientBitmap(int gradientOrientation, int[] intColors, int width, int height) {
        LinearGradient linearGradient = null;
        // The switch picks the gradient line in pixel coordinates; e.g. ORIENTATION_TL_BR with
        // width 100 and height 50 runs from (0,0) to (100,50), so the line follows the image's
        // diagonal rather than a fixed 45 degrees. Passing null positions spreads the stops
        // evenly, and CLAMP repeats the end colors beyond the line's ends.
        switch (gradientOrientation) {
            case ORIENTATION_TOP_BOTTOM:
                linearGradient = new LinearGradient(0, 0, 0, height, intColors, null, Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_TR_BL:
                linearGradient = new LinearGradient(width, 0, 0, height, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_RIGHT_LEFT:
                linearGradient = new LinearGradient(width, 0, 0, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_BR_TL:
                linearGradient = new LinearGradient(width, height, 0, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_BOTTOM_TOP:
                linearGradient = new LinearGradient(0, height, 0, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_BL_TR:
                linearGradient = new LinearGradient(0, height, width, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_LEFT_RIGHT:
                linearGradient = new LinearGradient(0, 0, width, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_TL_BR:
                linearGradient = new LinearGradient(0, 0, width, height, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
        }

        // Bitmap.createBitmap throws IllegalArgumentException for a zero or negative width or
        // height.
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Paint paint = new Paint();
        // White is what appears when the orientation code matched no case: the shader stays null,
        // so drawPaint fills the whole bitmap with the paint's plain color instead of a gradient.
        paint.setColor(Color.WHITE);
        paint.setShader(linearGradient);
        canvas.drawPaint(paint);

        return dstBitmap;
    }

    /**
     * Three white stops on the diagonal, so rendering it still goes through the gradient path but
     * produces a uniform white image.
     */
    public static IntArrayHolder defaultGradient() {
        return new IntArrayHolder(ORIENTATION_TL_BR, new int[]{
                Color.WHITE,
                Color.WHITE,
                Color.WHITE
        });
    }

    /**
     * Unknown codes fall back to LEFT_RIGHT here, whereas renderGradientBitmap paints white and
     * createShader returns null for the same input, so an out-of-range code looks different
     * depending on which path draws it.
     */
    public static GradientDrawable.Orientation getOrientation(int gradientOrientation) {
        switch (gradientOrientation) {
            case ORIENTATION_TOP_BOTTOM:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case ORIENTATION_TR_BL:
                return GradientDrawable.Orientation.TR_BL;
            case ORIENTATION_RIGHT_LEFT:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case ORIENTATION_BR_TL:
                return GradientDrawable.Orientation.BR_TL;
            case ORIENTATION_BOTTOM_TOP:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case ORIENTATION_BL_TR:
                return GradientDrawable.Orientation.BL_TR;
            case ORIENTATION_LEFT_RIGHT:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case ORIENTATION_TL_BR:
                return GradientDrawable.Orientation.TL_BR;
        }
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    /**
     * Each preset row holds three color slots and an orientation code string; the code defaults to
     * ORIENTATION_TL_BR when absent and goes through Integer.parseInt, so a non-numeric code
     * throws NumberFormatException. Color slots follow the same three, two or one color rules as
     * buildGradient but without its size check, so every row must have four entries or indexing
     * fails.
     */
    public static List<IntArrayHolder> getPresets() {
        List<IntArrayHolder> intArrayHolders = new ArrayList<>();
        for (String[] color : getPresetColors()) {
            String color1 = color[0];
            String color2 = color[1];
            String color3 = color[2];
            int orientation = ORIENTATION_TL_BR;
            if (color[3] != null) {
                String orientationCode = color[3];
                orientation = Integer.parseInt(orientationCode);
            }
            int[] intColor;
            if (color2 != null && color3 != null) {
                intColor = new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3)
                };
            } else if (color2 != null) {
                intColor = new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2)
                };
            } else {
                int intColor1 = Color.parseColor(color1);
                intColor = new int[]{
                        intColor1,
                        intColor1
                };

            }
            intArrayHolders.add(new IntArrayHolder(orientation, intColor));
        }
        return intArrayHolders;
    }

    /**
     * Same endpoint mapping as renderGradientBitmap, but hands back the shader itself so the
     * caller can paint any shape with it; an unknown orientation code yields null, which a Paint
     * treats as having no shader.
     */
    public static Shader createShader(int gradientOrientation, int[] intColors, int width, int height) {
        LinearGradient linearGradient = null;
        switch (gradientOrientation) {
            case ORIENTATION_TOP_BOTTOM:
                linearGradient = new LinearGradient(0, 0, 0, height, intColors, null, Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_TR_BL:
                linearGradient = new LinearGradient(width, 0, 0, height, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_RIGHT_LEFT:
                linearGradient = new LinearGradient(width, 0, 0, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_BR_TL:
                linearGradient = new LinearGradient(width, height, 0, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_BOTTOM_TOP:
                linearGradient = new LinearGradient(0, height, 0, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_BL_TR:
                linearGradient = new LinearGradient(0, height, width, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_LEFT_RIGHT:
                linearGradient = new LinearGradient(0, 0, width, 0, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
            case ORIENTATION_TL_BR:
                linearGradient = new LinearGradient(0, 0, width, height, intColors, null,
                        Shader.TileMode.CLAMP);
                break;
        }

        return linearGradient;
    }

    /**
     * A new array is built on each call, so a caller can change the result without affecting later
     * calls. Rows with two or three colors become gradients, rows with only the first slot set
     * become flat fills, and every row carries orientation code "8", which is ORIENTATION_TL_BR.
     */
    public static String[][] getPresetColors() {
        String[][] colors = {
                {"#B2FEFA", "#0ED2F7", null, "8"},
                {"#ee9ca7", "#ffdde1", null, "8"},
                {"#12c2e9", "#c471ed", "#f64f59", "8"},
                {"#FC466B", "#3F5EFB", null, "8"},
                {"#EB3349", "#F45C43", null, "8"},
                {"#40E0D0", "#FF8C00", "#FF0080", "8"},
                {"#355C7D", "#6C5B7B", "#C06C84", "8"},
                {"#74ebd5", "#ACB6E5", null, "8"},
                {"#ff9966", "#ff5e62", null, "8"},
                {"#7F00FF", "#E100FF", null, "8"},
                {"#43C6AC", "#191654", null, "8"},
                {"#ef32d9", "#89fffd", null, "8"},
                {"#BE93C5", "#7BC6CC", null, "8"},
                {"#808080", "#3fada8", null, "8"},
                {"#2C3E50", "#FD746C", null, "8"},
                {"#2C3E50", "#4CA1AF", null, "8"},
                {"#ff4b1f", "#1fddff", null, "8"},
                {"#833ab4", "#fd1d1d", "#fcb045", "8"},
                {"#FEAC5E", "#C779D0", "#fcb045", "8"},
                {"#FDFC47", "#24FE41", null, "8"},
                {"#00c6ff", "#00c6ff", null, "8"},
                {"#FBD3E9", "#BB377D", null, "8"},
                {"#B993D6", "#8CA6DB", null, "8"},
                {"#D3959B", "#BFE6BA", null, "8"},
                {"#f857a6", "#ff5858", null, "8"},
                {"#4776E6", "#8E54E9", null, "8"},
                {"#59d388", "#c8df77", "#fe56cd", "8"},
                {"#6f5af3", "#e9c4f8", "#72e3cf", "8"},

                {"#ffffff", null, null, "8"},
                {"#000000", null, null, "8"},
                {"#fdccea", null, null, "8"},
                {"#7669ff", null, null, "8"},
                {"#7ffef5", null, null, "8"},
                {"#55ff84", null, null, "8"},
                {"#fdeb0d", null, null, "8"},
                {"#ffaf7a", null, null, "8"},
                {"#b7b2d0", null, null, "8"},
                {"#bee1e7", null, null, "8"},
                {"#c4d8a7", null, null, "8"},
                {"#e0eaf4", null, null, "8"},
                {"#f4e9d5", null, null, "8"}
        };
        return colors;
    }
}
