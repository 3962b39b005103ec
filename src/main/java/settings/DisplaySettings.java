/*
 * Single process-wide instance, created when the class loads. mode is private, only read here, and
 * starts at 0.
 */
package settings;

/**
 * How camera frames are shown: mode 1 mirrors them (front camera), 0 shows them as they come.
 */
public class DisplaySettings {
    private static final DisplaySettings INSTANCE = new DisplaySettings();
    private int mode;

    public static DisplaySettings getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return mode;
    }
}
