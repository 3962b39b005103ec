/*
 * Holds a key, a string value, an integer kind and a label as plain mutable fields; nothing is
 * validated, so the strings stay null and kind stays 0 until a setter runs.
 */
package dallavan.com.photoblender.model;

public class ItemInfo {
    private String key;
    private String value;
    private int kind;
    private String label;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
