package dallavan.com.photoblender.model;

/**
 * count is kept apart from values and never checked against values.length. The array is held as
 * passed.
 */
public class IntArrayHolder {
    private int count;
    private int[] values;

    public int[] getValues() {
        return values;
    }

    public int getCount() {
        return count;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public IntArrayHolder(int count, int[] values) {
        this.count = count;
        this.values = values;
    }
}
