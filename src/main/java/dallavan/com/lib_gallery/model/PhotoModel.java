/*
 * Carries a photo path and its loaded flag through Android parcels and makes independent copies.
 * The parcel constructor reads the fields in the same order writeToParcel writes them, and CREATOR
 * is how the framework rebuilds single instances and arrays.
 */
package dallavan.com.lib_gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the picker: its file path, and whether its thumbnail could be loaded (only loaded
 * photos can be picked). Lists of these travel between the editors and the picker.
 */
public class PhotoModel implements Parcelable {
    public String path;
    public boolean loaded = false;

    public PhotoModel(String path) {
        this.path = path;
    }

    /**
     * Reads path, then the loaded byte. The order must match writeToParcel, or the fields come
     * back misread.
     */
    protected PhotoModel(Parcel in) {
        path = in.readString();
        loaded = in.readByte() != 0;
    }

    /**
     * Returns a new object with the same path and loaded flag, so changing loaded on the copy
     * leaves the original as it was.
     */
    public PhotoModel copy() {
        PhotoModel model = new PhotoModel(path);
        model.loaded = loaded;
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // loaded is sent as one byte, 1 for true and 0 for false. On reading, any nonzero byte
        // counts as true.
        dest.writeByte((byte) (loaded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
