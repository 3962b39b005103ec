package app.expand;

import androidx.annotation.IdRes;

/** An interface marking a widget as being expandable to accommodate another widget. */
public interface ExpandableWidget extends Expandable {

  /**
   * Sets an ID that the expandable widget can use as a hint for determining which widget it
   * expands.
   *
   * @param expandedComponentIdHint the ID to be used as the expanded component hint.
   */
  void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);

  /**
   * Gets an ID that the expandable widget was set to use as a hint for determining which widget it
   * expands.
   *
   * @return the ID to be used as the expanded component hint.
   */
  @IdRes
  int getExpandedComponentIdHint();
}
