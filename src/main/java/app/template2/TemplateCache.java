/*
 * Builds and holds, in two static maps, lists of TemplateModel objects, each carrying an SVGItem
 * parsed from an asset. parseTemplateInfo reads template_info.xml from assets, maps each circle,
 * square, magazine or shape tag to a style, and for image counts 1 to defaultImageCount calls
 * createTemplates with the layout count found in that tag's size_N attribute. createTemplates
 * appends to both maps; getTemplates, collectTemplates and countTemplates only read them.
 * clearCache empties and nulls both maps, after which the readers return empty results and
 * initMaps must run before the cache can be filled again.
 */
package app.template2;

import android.content.Context;

import dallavan.com.photoblender.model.TemplateModel;

import collage.CollageLog;

import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.helpers.svg.SVGItemParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TemplateCache {
    /**
     * Keyed by buildKey(style, imageCount); each list holds the templates of one style and one
     * image count.
     */
    public static Map<String, List<TemplateModel>> templatesByKey = new HashMap<>();
    /**
     * Keyed by the style alone, as a decimal string, so one list gathers the templates of that
     * style across every image count.
     */
    public static Map<String, List<TemplateModel>> templatesByType = new HashMap<>();

    /**
     * Returns at most defaultImageCount models: for each image count from 1 upward, the first
     * template cached under that style and count, skipping counts whose list is absent or empty,
     * so the result holds one template per count in ascending count order.
     */
    public static List<TemplateModel> collectTemplates(int itemStyle) {
        List<TemplateModel> templateModels = new ArrayList<>();

        // Null after clearCache; an empty list is returned instead of failing.
        if (TemplateCache.templatesByKey == null)
            return templateModels;

        for (int i = 0; i < TemplateModel.defaultImageCount; i++) {
            String key = TemplateCache.buildKey(itemStyle, i + 1);
            List<TemplateModel> children = TemplateCache.templatesByKey.get(key);
            if (children != null && children.size() > 0)
                templateModels.add(children.get(0));
        }

        return templateModels;
    }

    /**
     * Unlike collectTemplates, returns null rather than an empty list when nothing was created for
     * this style and count.
     */
    public static List<TemplateModel> getTemplates(int itemStyle,
                                                   int imageCount) {
        if (TemplateCache.templatesByKey == null)
            return new ArrayList<>();

        String key = TemplateCache.buildKey(itemStyle, imageCount);
        return TemplateCache.templatesByKey.get(key);
    }

    /**
     * Creates itemLayoutCount templates whose asset file numbers run from 1 to itemLayoutCount,
     * parses each one's SVG and appends them to both caches; a second call with the same style and
     * count appends another set instead of replacing the first.
     */
    public static List<TemplateModel> createTemplates(Context context,
                                                      int viewHolderId,
                                                      int itemStyle,
                                                      int imageCount,
                                                      int itemLayoutCount)
            throws IOException, XmlPullParserException {
        String key = TemplateCache.buildKey(itemStyle, imageCount);

        if (TemplateCache.templatesByKey == null)
            return new ArrayList<>();

        List<TemplateModel> templateModels = TemplateCache.templatesByKey.get(key);
        if (templateModels == null) {
            templateModels = new ArrayList<>();
            TemplateCache.templatesByKey.put(key, templateModels);
        }

        List<TemplateModel> templateModelsByType = TemplateCache.templatesByType.get(itemStyle + "");
        if (templateModelsByType == null) {
            templateModelsByType = new ArrayList<>();
            TemplateCache.templatesByType.put(itemStyle + "", templateModelsByType);
        }

        for (int i = 0; i < itemLayoutCount; i++) {
            String fileName = TemplateModel.getAssetFileName(itemStyle, i + 1);
            TemplateModel templateModel = new TemplateModel(viewHolderId,
                    itemStyle,
                    imageCount,
                    fileName);
            // 8466 is the magazine style, which has its own preview icons
            if (itemStyle == TemplateModel.MAGAZINE_TYPE) {
                templateModel.previewName = "ic_magazine_" + (i + 1) + ".png";
            }
            // Reads and parses the asset synchronously; an IOException or XmlPullParserException
            // stops the loop and propagates after earlier models were already added to the key
            // list but before any reach the type list.
            templateModel.setSvgItem(
                    TemplateCache.loadSvgItem(context, templateModel.buildFullPath()));
            templateModels.add(templateModel);
        }

        templateModelsByType.addAll(templateModels);

        return templateModels;
    }

    /**
     * Zero when the type map is null, empty or has no entry for this style; otherwise the total
     * over all image counts created for it.
     */
    public static int countTemplates(int itemStyle) {
        if (TemplateCache.templatesByType == null || TemplateCache.templatesByType.size() == 0 ||
                TemplateCache.templatesByType.get(itemStyle + "") == null)
            return 0;
        return TemplateCache.templatesByType.get(itemStyle + "").size();
    }

    /**
     * Recreates maps that clearCache left null; createTemplates stores nothing and returns an
     * empty list while the key map is null, so this must run before the cache is filled again.
     */
    public static void initMaps() {
        if (TemplateCache.templatesByKey == null) {
            TemplateCache.templatesByKey = new HashMap<>();
        }

        if (TemplateCache.templatesByType == null) {
            TemplateCache.templatesByType = new HashMap<>();
        }
    }

    /**
     * Empties both maps, then drops them; a second call finds them null, throws
     * NullPointerException inside the try, and only prints the stack trace.
     */
    public static void clearCache() {
        try {
            templatesByType.clear();
            templatesByKey.clear();
            templatesByType = null;
            templatesByKey = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Style 5 with 2 images gives "5_h_2"; the separator keeps style 12 with 3 images ("12_h_3")
     * apart from style 1 with 23 images ("1_h_23").
     */
    public static String buildKey(int itemStyle, int imageCount) {
        return itemStyle + "_h_" + imageCount;
    }

    /**
     * The path is opened inside the app's assets, not on the file system.
     */
    public static SVGItem loadSvgItem(Context context, String fileName)
            throws IOException, XmlPullParserException {
        InputStream inputStream = context.getAssets().open(fileName);
        CollageLog.debug("FILEPATH " + fileName);
        SVGItem svgItem = SVGItemParser.parse(inputStream);
        inputStream.close();
        return svgItem;
    }

    /**
     * Walks template_info.xml once, and each recognised start tag triggers defaultImageCount calls
     * to createTemplates, one per image count, so this single pass fills the whole cache.
     */
    public static void parseTemplateInfo(Context context, int viewHolderId)
            throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xpp = factory.newPullParser();
        InputStream inputStream = context.getAssets().open("template_info.xml");
        xpp.setInput(new InputStreamReader(inputStream));

        String ns = xpp.getNamespace();

        int eventType = xpp.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                // 1 marks a tag whose name matched none of the four cases, and such tags are
                // skipped below.
                int templateType = 1;
                switch (xpp.getName()) {
                    case "circle":
                        templateType = TemplateModel.CIRCLE_TYPE;
                        break;
                    case "square":
                        templateType = TemplateModel.SQUARE_TYPE;
                        break;
                    case "magazine":
                        templateType = TemplateModel.MAGAZINE_TYPE;
                        break;
                    case "shape":
                        templateType = TemplateModel.SHAPE_TYPE;
                        break;
                }

                if (templateType != 1) {
                    for (int i = 0; i < TemplateModel.defaultImageCount; i++) {
                        // The layout count for image count i + 1 comes from attribute size_1,
                        // size_2 and so on; a missing attribute yields null, and Integer.parseInt
                        // then throws an undeclared NumberFormatException that ends the parse.
                        String sizeVal = xpp.getAttributeValue(ns, "size_" + (i + 1));
                        CollageLog.debug(
                                "sizeVal = " + sizeVal + ", templateType = " + templateType);
                        createTemplates(context,
                                viewHolderId,
                                templateType,
                                i + 1,
                                Integer.parseInt(sizeVal));
                    }
                }
            }
            eventType = xpp.next();
        }
        inputStream.close();
    }
}
