/*
 * Holds a collage template's view box and one SVG path string per photo slot, and turns any slot
 * into an android Path scaled to a target size. It travels between Android components as a
 * Parcelable: writeToParcel and the Parcel constructor must handle the fields in the same order,
 * which is width, height and then the path list.
 */
package com.lib.collageview.helpers.svg;

import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template: a view box of width x height and one photo slot per path (SVG path data in
 * view-box units).
 */
public class SVGItem implements Parcelable {

    public final float width;
    public final float height;
    public final List<String> pathData;

    public SVGItem(float width, float height, List<String> pathData) {
        this.width = width;
        this.height = height;
        this.pathData = pathData;
    }

    public int getSlotCount() {
        return pathData.size();
    }

    /** The slot's outline scaled from the view box to a target of targetWidth x targetHeight. */
    public Path getSlotPath(int index, float targetWidth, float targetHeight) {
        // Each call parses a new Path, so callers may transform or keep the result without
        // touching the stored data.
        Path path = PathParser.createPathFromPathData(pathData.get(index));
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Width and height are scaled separately, so the outline may stretch: a 100 x 100 view box
        // drawn into 500 x 250 gets factors 5 and 2.5.
        matrix.setScale(targetWidth / width, targetHeight / height);
        path.transform(matrix);
        return path;
    }

    /**
     * Reads in the order writeToParcel writes: width, height, then the string list into a fresh
     * ArrayList.
     */
    protected SVGItem(Parcel in) {
        width = in.readFloat();
        height = in.readFloat();
        pathData = new ArrayList<>();
        in.readStringList(pathData);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeStringList(pathData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SVGItem> CREATOR = new Creator<SVGItem>() {
        @Override
        public SVGItem createFromParcel(Parcel in) {
            return new SVGItem(in);
        }

        @Override
        public SVGItem[] newArray(int size) {
            return new SVGItem[size];
        }
    };
}
