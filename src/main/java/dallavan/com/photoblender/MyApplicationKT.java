/*
 * Holds two process-wide counters as AtomicIntegers. The getters return the objects themselves, so
 * callers read and change the shared values in place, atomically across threads.
 */
package dallavan.com.photoblender;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide screen markers: the current screen (0 splash, 1 home) and the language screen's
 * shared state.
 */
public class MyApplicationKT {

    private static final AtomicInteger currentScreen = new AtomicInteger(0);
    private static final AtomicInteger sharedState = new AtomicInteger(0);

    public static AtomicInteger getCurrentScreen() {
        return currentScreen;
    }

    public static AtomicInteger getSharedState() {
        return sharedState;
    }
}
