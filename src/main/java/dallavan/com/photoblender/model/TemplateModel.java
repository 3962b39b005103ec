/*
 * Describes one collage template by category, layout type, image count and file name, and turns
 * these into asset paths under fixed folder names. buildFullPath joins the folder from
 * buildAssetPath with the file name and caches the result, which is then parcelled along with five
 * other fields so the model can pass between Android components; the SVGItem is not written, so it
 * comes back null after unparcelling.
 */
package dallavan.com.photoblender.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lib.collageview.helpers.svg.SVGItem;

public class TemplateModel implements Parcelable {
    public static final int MAX_ITEMS                 = 25;
    /**
     * Static and not final, so any change is shared by every caller in the process.
     */
    public static int       defaultImageCount = 6;
    public static final String ASSET_DIR               = "file:///android_asset";
    public static final String CIRCLE_FILE_FORMAT      = "circle_%d.xml";
    public static final String SHAPE_FILE_FORMAT       = "shape_%d.xml";
    public static final String SQUARE_FILE_FORMAT      = "square_%d.xml";
    public static final int    SINGLE_IMAGE            = 1;
    public static final int    CIRCLE_TYPE             = 4097;
    public static final int    SHAPE_TYPE             = 4113;
    public static final int    SQUARE_TYPE            = 4369;
    public static final int    MAGAZINE_TYPE          = 8466;
    public static final int CATEGORY_11        = 17;
    public static final int CATEGORY_34        = 52;
    public static final int CATEGORY_69        = 69;


    /**
     * Stays empty until buildFullPath runs.
     */
    private String  cachedPath = "";
    private String  fileName = "";
    private SVGItem svgItem  = null;
    private int    category=CATEGORY_11;
    private int    imageCount = 1;
    private int    type       = SHAPE_TYPE;
    public  String previewName   = "ic_magazine_1.png";

    /**
     * Leaves previewName at its default preview image name.
     */
    public TemplateModel(int category, int type, int imageCount, String fileName) {
        this.category = category;
        this.type = type;
        this.imageCount = imageCount;
        this.fileName = fileName;
    }
    public TemplateModel(int category, int type, int imageCount, String fileName, String previewName) {
        this.category = category;
        this.type = type;
        this.imageCount = imageCount;
        this.fileName = fileName;
        this.previewName = previewName;
    }
    //region Utils
    public static String getAssetFileName(int type, int imageCount) {

        // Any type other than circle, shape or magazine, including SQUARE_TYPE and unknown codes,
        // gets the square name; for example (CIRCLE_TYPE, 3) gives "circle_3.xml".
        if (type == CIRCLE_TYPE) {
            return "circle_" + imageCount + ".xml";
        } else if (type == SHAPE_TYPE) {
            return "shape_" + imageCount + ".xml";
        } else if (type == MAGAZINE_TYPE) {
            return "magazine_" + imageCount + ".xml";
        }

        return "square_" + imageCount + ".xml";
    }

    /**
     * Magazine paths ignore category and have no shape folder, so (MAGAZINE_TYPE, 4) gives
     * "magazine/path/4"; other types give category folder, shape folder and count, so
     * (CATEGORY_34, SHAPE_TYPE, 5) gives "34/Shape/5".
     */
    public static String buildAssetPath(int category,int type, int imageCount) {
        StringBuilder result = new StringBuilder();
        if (type == MAGAZINE_TYPE) {
            result.append("magazine/path/" + imageCount );
        } else {
            // Category 17 maps to "11/", 52 to "34/", and every other value, CATEGORY_69 included,
            // to "45/".
            if(category==CATEGORY_11) {result.append("11/");  } else if(category==CATEGORY_34){ result.append("34/");} else {result.append("45/");}

            if (type == CIRCLE_TYPE) {
                result.append("Circle/");
            } else if (type == SHAPE_TYPE) {
                result.append("Shape/");
            } else {
                result.append("Square/");
            }

            result.append(imageCount);}

        return result.toString();
    }

    /**
     * For example, with category 17, CIRCLE_TYPE, count 2 and file name "a.xml" this returns
     * "11/Circle/2/a.xml".
     */
    public String buildFullPath() {
        cachedPath = buildAssetPath(category,type, imageCount) + "/" + fileName;

        return cachedPath;
    }
    //endregion

    //region Getter & Setter
    public SVGItem getSvgItem() {
        return svgItem;
    }

    public String getFileName() {
        return fileName;
    }

    public String toString() {
        return "number of image: " + imageCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getType() {
        return type;
    }

    public void setSvgItem(SVGItem svgItem) {
        this.svgItem = svgItem;
    }
    //endregion

    //region Parcelable implementation
    /**
     * {@inheritDoc}
     **/
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     **/
    @Override
    public void writeToParcel(Parcel in, int flags) {
        // Write order must match the reading order in the Parcel constructor below; reordering
        // either side makes fields read each other's values. The parameter, despite its name, is
        // the destination parcel.
        in.writeInt(category);
        in.writeInt(imageCount);
        in.writeInt(type);
        in.writeString(cachedPath);
        in.writeString(fileName);
        in.writeString(previewName);
    }

    public static final Creator<TemplateModel> CREATOR = new Creator<TemplateModel>() {

        @Override
        public TemplateModel createFromParcel(Parcel source) {
            return new TemplateModel(source);
        }

        @Override
        public TemplateModel[] newArray(int size) {
            return new TemplateModel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; svgItem is left null.
     */
    protected TemplateModel(Parcel in) {
        category = in.readInt();
        imageCount = in.readInt();
        type = in.readInt();
        cachedPath = in.readString();
        fileName = in.readString();
        previewName = in.readString();
    }
    //endregion

}
