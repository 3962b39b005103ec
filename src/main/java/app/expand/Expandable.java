/*
 * Contract for a widget whose expanded state can be read and set, with setExpanded reporting
 * whether anything changed.
 */
package app.expand;

/** A widget that can be expanded and collapsed. */
public interface Expandable {

  boolean isExpanded();

  /** Returns true when the state changed. */
  boolean setExpanded(boolean expanded);
}
