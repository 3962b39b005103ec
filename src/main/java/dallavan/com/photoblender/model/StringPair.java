/*
 * Mutable pair of strings whose fields are public, so they can be read or changed without the
 * accessors; the no-argument constructor leaves both null.
 */
package dallavan.com.photoblender.model;

public class StringPair {
    public String second;
    public String first;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair() {

    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
