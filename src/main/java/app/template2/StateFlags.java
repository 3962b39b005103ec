package app.template2;

import dallavan.com.photoblender.MyApplication;

public class StateFlags {
    public static boolean flagOne;
    public static boolean flagTwo;
    public static boolean flagThree;
    public static boolean flagFour;
    /** A VIP filter preset was applied without VIP (FilterFragment). */
    public static boolean flagFive;


    /**
     * True when any of the flags is set, but always false while MyApplication.getSharedFlag()
     * returns true.
     */
    public static boolean isEnabled() {

        if (MyApplication.getSharedFlag()) return false;
        else {

            boolean enabled = false;
            if (flagOne || flagTwo || flagThree || flagFour || flagFive) {
                enabled = true;
            }
            return enabled;
        }
    }

    public static void resetFlags() {
        flagOne = false;
        flagTwo = false;
        flagThree = false;
        flagFour = false;
        flagFive = false;
    }
}
