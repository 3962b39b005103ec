/*
 * Groups fixed numbers for the collage code: a version code, three request codes, a mode value,
 * and float sizes, an alpha and scale factors.
 */
package collage;

public class CollageConstants {
    public static final int APP_VERSION_CODE = 30212;
    public static final float FOUR_DP = 4.0F;
    public static final float HALF_SCALE = 0.5F;
    public static final int MODE_THREE = 3;
    public static final float MAX_SIZE_DP = 275.0F;
    public static final float ONE_ALPHA = 1.0F;
    public static final int REQUEST_CODE_17 = 17;
    public static final int REQUEST_CODE_18 = 18;
    public static final int REQUEST_CODE_19 = 19;
    public static final float THIRTY_DP = 30.0F;
    public static final float STICKER_HANDLE_SIZE_DP = 20.0F;
    public static final float UNIT_SCALE = 1.0F;
    public static final float ZERO_SCALE = 0.0F;
    /**
     * These two sit 5% above and below UNIT_SCALE. Applying one after the other gives 1.05 × 0.95
     * = 0.9975, not exactly 1.
     */
    public static final float ZOOM_IN_SCALE = 1.05F;
    public static final float ZOOM_OUT_SCALE = 0.95F;
}
