/*
 * Describes one border as a StickerImage plus styling: a name, a width, a colour list with a
 * gradient orientation and fill mode, and a border type. It also holds one image path for each of
 * the four corners and four edges. It is a plain holder of getters and setters; FramesViewProcess
 * reads it and copies its piece paths into a fresh instance for rendering. Fill mode starts as
 * NORMAL and the gradient orientation as LEFT_RIGHT, while the border type starts null.
 */
package dallavan.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import dallavan.com.lib_scrapbook.customview.layout.StickerImage;

import java.util.List;

public class BorderRes   extends StickerImage {

    /**
     * Leaves the context unset; call setContext before anything that needs one.
     */
    public BorderRes() {
    }

    public BorderRes(Context context) {
        setContext(context);
    }


    public enum FillMode {
        NORMAL,
        GRADIENT,
        BGIMAGE
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public String getBottomRightImage() {
        return bottomRightImage;
    }

    public void setBottomRightImage(String bottomRightImage) {
        this.bottomRightImage = bottomRightImage;
    }

    public BorderType getBorderType() {
        return borderType;
    }

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
    }

    /**
     * FramesViewProcess scales the resource's own bitmap for IMAGE; for NINE or a null type it
     * composes the border from the piece paths.
     */
    public enum BorderType {
        IMAGE,
        NINE
    }

    /**
     * Null until setBorderType is called, which FramesViewProcess handles like NINE.
     */
    private BorderRes.BorderType borderType;


    private String name;
    private int borderWidth;
    /**
     * Stored by reference, so later changes to the caller's list show through getColors.
     */
    private List<Integer> colors;
    /**
     * The eight corner and edge paths are what FramesViewProcess copies into its rendering
     * instance.
     */
    private String topLeftImage;
    private String topImage;
    private String topRightImage;
    private String leftImage;
    private String rightImage;
    private String bottomLeftImage;
    private String bottomImage;
    private String bottomRightImage;

    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private BorderRes.FillMode fillMode = BorderRes.FillMode.NORMAL;


    public String getName() {
        return name;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public List<Integer> getColors() {
        return colors;
    }



    public GradientDrawable.Orientation getGradientOrientation() {
        return gradientOrientation;
    }

    public String getTopLeftImage() {
        return topLeftImage;
    }

    public String getTopImage() {
        return topImage;
    }

    public String getTopRightImage() {
        return topRightImage;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getRightImage() {
        return rightImage;
    }

    public String getBottomLeftImage() {
        return bottomLeftImage;
    }

    public String getBottomImage() {
        return bottomImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }


    public void setTopLeftImage(String topLeftImage) {
        this.topLeftImage = topLeftImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public void setTopRightImage(String topRightImage) {
        this.topRightImage = topRightImage;
    }

    public void setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setBottomLeftImage(String bottomLeftImage) {
        this.bottomLeftImage = bottomLeftImage;
    }

    public void setBottomImage(String bottomImage) {
        this.bottomImage = bottomImage;
    }
}
