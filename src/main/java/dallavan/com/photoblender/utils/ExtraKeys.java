/*
 * Holds only string constants. A value put in an intent under one of these keys can be read back
 * only through the same constant.
 */
package dallavan.com.photoblender.utils;

/**
 * object {@link ExtraKeys} contains keys to identify extra values in intents
 */
public class ExtraKeys {
    public static final String pickImageKey = "pick_image";
    public static final String splashPickImgKey = "splash_pick_img";
    public static final String splashKey = "splash";
    public static final String blurPickImgKey = "blur_pick_img";
    public static final String blurKey = "blur";
    public static final String imgPathKey = "img_path";
    public static final String funFragmentKey = "fun_fragment";
    public static final String overlayKey = "overlay";
    public static final String cropImageKey = "crop_image";
    public static final String iconStickerKey = "icon_sticker";
    /**
     * These two keys carry a package-style prefix, while the others are plain words.
     */
    public static final String uriExtraKey = "com.dallavan.keys.URI";
    public static final String langExtraKey = "com.dallavan.keys.LANG";
    public static final String imgPathMirrorKey = "img_path_mirror";
    public static final String txtHeightKey = "txt_height";
    public static final String hAdsKey = "h_ads";
    public static final String photoTypeKey = "photo_type";
    /**
     * Not final, so any code can reassign it, and later puts and gets then use the new key.
     */
    public static String squarePicImage = "square_pic_image";
    public static final String setupLanguageKey = "setup_language";
}
