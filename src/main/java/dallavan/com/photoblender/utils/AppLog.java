package dallavan.com.photoblender.utils;

import android.util.Log;

public final class AppLog {

  public static final String TAG = "LidowApp";

  /**
   * Compile-time switch. Setting it false silences both methods.
   */
  private static final boolean LOG_ENABLED = true;

  /**
   * Logs a debug message under {@link #TAG}.
   */
  public static void logDebug(String stringLog) {
    // Always logs under TAG "LidowApp".
    if (LOG_ENABLED) {
      Log.d(TAG, stringLog);
    }
  }

  /**
   * Logs a debug message under the given tag.
   */
  public static void logDebugWithTag(String tag, String stringLog) {
    if (LOG_ENABLED) {
      Log.d(tag, stringLog);
    }
  }

}
