package dallavan.com.lib_gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo chosen in the gallery: its file path.
 */
public class PhotoModel implements Parcelable {
    public String path;
    public boolean loaded;

    public PhotoModel(String path) {
        this.path = path;
    }

    public PhotoModel copy() {
        PhotoModel model = new PhotoModel(path);
        model.loaded = loaded;
        return model;
    }

    protected PhotoModel(Parcel in) {
        path = in.readString();
        loaded = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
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

    @Override
    public String toString() {
        return path;
    }
}
