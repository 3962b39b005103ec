package dallavan.com.photoblender.model;

/**
 * orientation (a GradientHelper.ORIENTATION_ code) is kept apart from values. The array is held as
 * passed.
 */
public class IntArrayHolder {
    private int orientation;
    private int[] values;

    public int[] getValues() {
        return values;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public IntArrayHolder(int orientation, int[] values) {
        this.orientation = orientation;
        this.values = values;
    }
}
