package dallavan.com.photoblender.adapter.square;

/**
 * Holder of the square editor's listener type passed to its background panel.
 */
public class SquareAdapter {

    /** Passed to SquareBackgroundFragment.newInstance, which keeps no use of it. */
    public interface Listener {
    }
}
