// Stand-in for the btbapps action listener interface (not served).
package com.btbapps.core.listeners;

public interface ActionListener {
    void onAction();
}
