/*
 * Computes where each photo of a compose goes, as a pure function of layout index, photo count,
 * photo position and canvas size. The result is written into an array the caller supplies, so no
 * allocation happens per photo. Most layouts spread the photos by a parameter t that runs from 0
 * for the first photo to 1 for the last.
 */
package dallavan.com.lib_scrapbook.customview.layout;

/**
 * The compose layouts of the freestyle canvas: where each photo of a count goes for a layout
 * index (0..5; "layout_<count>" in TemplateRegistry lists their thumbnails in the same order).
 */
public class Compose {

    /** Canvas shape a compose is drawn for: square, or any other ratio (4:5). */
    public enum ComposeType {
        COMPOSE_11, COMPOSE_45
    }

    /**
     * This is the number of layout indices that place distinguishes; any index outside 1..5 falls
     * to the grid.
     */
    public static final int COUNT = 6;

    /**
     * Fills out with {centre x, centre y, longest side, rotation in degrees} of photo i of count in
     * a w x h canvas for compose index: 0 grid, 1 diagonal cascade, 2 circle, 3 fan, 4 one large
     * with the others along the bottom, 5 zigzag column.
     */
    public static void place(int index, int count, int i, int w, int h, float[] out) {
        float min = Math.min(w, h);
        // t is spread evenly from 0 to 1, so count 3 gives t = 0, 0.5 and 1. A single photo gets
        // 0.5, which centres it in the cascade and the fan.
        float t = count > 1 ? i / (float) (count - 1) : 0.5f;
        switch (index) {
            case 1: {
                out[0] = w * (0.3f + 0.4f * t);
                out[1] = h * (0.3f + 0.4f * t);
                out[2] = min * (count > 1 ? 0.55f : 0.8f);
                out[3] = -8 + 16 * t;
                break;
            }
            case 2: {
                // Photos sit on a circle that starts at the top (a quarter turn back) and runs
                // clockwise on screen, since y grows downward. One photo gets radius 0 and lands
                // in the centre. The tilt is the angle from the top divided by 10, so the bottom
                // photo of four turns 18 degrees.
                double angle = 2 * Math.PI * i / count - Math.PI / 2;
                float radius = count > 1 ? min * 0.28f : 0;
                out[0] = w / 2f + (float) Math.cos(angle) * radius;
                out[1] = h / 2f + (float) Math.sin(angle) * radius;
                out[2] = min * (count > 1 ? 0.42f : 0.75f);
                out[3] = (float) Math.toDegrees(angle + Math.PI / 2) / 10f;
                break;
            }
            case 3: {
                out[0] = w * (0.3f + 0.4f * t);
                out[1] = h * 0.55f;
                out[2] = min * 0.6f;
                out[3] = count > 1 ? -20 + 40 * t : 0;
                break;
            }
            case 4: {
                // Photo 0 is the large one near the top. With only one photo, it is centred
                // vertically instead.
                if (i == 0 || count == 1) {
                    out[0] = w / 2f;
                    out[1] = h * (count == 1 ? 0.5f : 0.38f);
                    out[2] = min * 0.62f;
                    out[3] = 0;
                } else {
                    // u spreads the other count - 1 photos from 0.2w to 0.8w. When there is just
                    // one of them (count 2), it sits in the middle.
                    float u = count > 2 ? (i - 1) / (float) (count - 2) : 0.5f;
                    out[0] = w * (0.2f + 0.6f * u);
                    out[1] = h * 0.8f;
                    // Each small photo is capped at 0.32 of the short side and shrinks as 0.9 /
                    // (count - 1) once that is smaller; six photos give 0.18.
                    out[2] = min * Math.min(0.32f, 0.9f / (count - 1));
                    out[3] = (i % 2 == 0 ? 6 : -6);
                }
                break;
            }
            case 5: {
                out[0] = w * (i % 2 == 0 ? 0.38f : 0.62f);
                out[1] = h * (count > 1 ? 0.15f + 0.7f * t : 0.5f);
                // The size is the smaller of 60% of the width and 1.4 times each photo's share of
                // the height, so tall stacks shrink. With w = 800, h = 1000 and count 5, this
                // gives min(480, 280) = 280.
                out[2] = Math.min(w * 0.6f, h * 1.4f / count);
                out[3] = (i % 2 == 0 ? -5 : 5);
                break;
            }
            default: {
                // Builds a grid of ceil(sqrt(count)) columns with enough rows for the rest, filled
                // row by row. Five photos give 3 columns and 2 rows, and photo 4 lands in column 1
                // of row 1. Each photo takes 90% of the smaller cell side.
                int cols = (int) Math.ceil(Math.sqrt(count));
                int rows = (int) Math.ceil(count / (float) cols);
                float cw = w / (float) cols, ch = h / (float) rows;
                out[0] = cw * (i % cols + 0.5f);
                out[1] = ch * (i / cols + 0.5f);
                out[2] = Math.min(cw, ch) * 0.9f;
                out[3] = (i % 2 == 0 ? -3 : 3);
                break;
            }
        }
    }
}
