/*
 * Callback for a click on a list item, given as its adapter position.
 */
package listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
