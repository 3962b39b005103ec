/*
 * Estimates free memory in bytes as max heap minus used heap minus allocated native heap, and
 * turns it into a side length for decoding bitmaps; also reads and writes the in-app rating flag.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;
import android.os.Debug;
import android.util.Log;

public class MemoryUtils {
    public static double getAvailableMemory() {
        double heapAllocated = (double) Runtime.getRuntime().maxMemory();
        double heapSize = (double) Runtime.getRuntime().totalMemory();
        double nativeAllocated = (double) Debug.getNativeHeapAllocatedSize();
        double usedMemory = heapSize - (double) Runtime.getRuntime().freeMemory();

        // Logs at error level on every call.
        Log.e("heapAllocated", " " + Runtime.getRuntime().totalMemory());
        Log.e("nativeAllocated", " " + Debug.getNativeHeapAllocatedSize());
        Log.e("getNativeHeapFreeSize", " " + Debug.getNativeHeapFreeSize());

        Log.e("usedMemory", " " + usedMemory);
        Log.e("old free memory ", " " + (heapAllocated - heapSize - nativeAllocated));

        return heapAllocated - usedMemory - nativeAllocated;
    }

    public static int getSafeSampleSize(float maxSize) {
        int safeSize;
        long imageByteSize = 60;
        // Treats each pixel as costing 60 bytes: 60,000,000 free bytes gives sqrt(1,000,000) =
        // 1000, then the min with maxSize. A result of 0 or less returns maxSize itself.
        safeSize = (int) Math.sqrt(getAvailableMemory() / imageByteSize);
        if (safeSize > 0) {
            return (int) Math.min(safeSize, maxSize);
        } else {
            return (int) maxSize;
        }
    }

    public static boolean isInAppRatingShown(Context context) {

        // Same key as setInAppRatingShown; false until set.
        return PrefsHelper.getInstance().getBoolean("key_in_app_rating", false);
    }

    public static int getMaxSampleSize() {
        int safeSize;
        int imageByteSize = 40;
        int maxSize = 1080;//Full HD
        // Uses 40 bytes per pixel and caps at 1080: 40,000,000 free bytes gives 1000. Negative
        // free memory makes sqrt return NaN, which casts to 0.
        safeSize = (int) Math.sqrt(getAvailableMemory() / imageByteSize);
        if (safeSize > maxSize) {
            safeSize = maxSize;
        }
        return safeSize;
    }

    public static void setInAppRatingShown(Context context, boolean state) {
        PrefsHelper.getInstance().setBoolean("key_in_app_rating", state);
    }
}
