package app.template2;

import dallavan.com.photoblender.MyApplication;

public class StateFlags {
    public static boolean flagOne;
    public static boolean flagTwo;
    public static boolean flagThree;
    public static boolean flagFour;


    /**
     * True when any of the four flags is set, but always false while MyApplication.getSharedFlag()
     * returns true.
     */
    public static boolean isEnabled() {

        if (MyApplication.getSharedFlag()) return false;
        else {

            boolean enabled = false;
            if (flagOne || flagTwo || flagThree || flagFour) {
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
    }
}
