/*
 * Uses the same method signature as BackgroundMenuListener, so one class can implement both with
 * one method.
 */
package listener;

/** A pattern name (bg/ic_bag_N.png) picked from PatternAdapter. */
public interface PatternSelectListener {
    void onMenuHybridBackgroundClick(String name);
}
