/*
 * Compares the free space on the external storage root with a fixed floor. If StatFs fails, the
 * check reports false, so an error on its own never refuses a save.
 */
package device;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {
    /** Below this much free space (2 MB) a save is refused. */
    public static final long MIN_FREE_BYTES = 2L * 1024 * 1024;

    public static boolean isLowStorage() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // For example, 1.5 MB available is less than 2,097,152 bytes, so the result is true.
            return stat.getAvailableBytes() < MIN_FREE_BYTES;
        } catch (Exception e) {
            return false;
        }
    }
}
