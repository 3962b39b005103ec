/*
 * Serves only to hold FrameItemListener, the callback through which FramePatternAdapter reports a
 * picked frame pattern.
 */
package dallavan.com.photoblender.adapter.collage;

/**
 * Holds the listener of the frame pattern list (FramePatternAdapter).
 */
public class FrameItemAdapter {

    public interface FrameItemListener {
        /** A bg/ pattern name; ic_bag_0.png means no frame. */
        void onFramePatternSelected(String name);
    }
}
