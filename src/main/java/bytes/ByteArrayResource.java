/*
 * Wraps a byte array, which must not be null, as a Glide resource whose size is the array length;
 * get returns the same array each time, and recycle releases nothing, so the array stays usable
 * afterwards.
 */
package bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public @NonNull
    Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public @NonNull
    byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
