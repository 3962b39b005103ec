/*
 * Static GL ES 2.0 helpers: creating and uploading textures share one parameter setup, and
 * compiling reports failure as 0. Both texture helpers unbind GL_TEXTURE_2D before returning, so
 * callers bind the returned id themselves.
 */
package dallavan.com.lib_blender.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * Textures and shaders for the GL layers; call on the GL thread.
 */
public final class GlUtils {
    private static final String TAG = "GlUtils";

    private GlUtils() {
    }

    /**
     * An empty texture of the given size, usable as a framebuffer colour attachment.
     */
    public static int createTexture(int width, int height, int format) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        setParameters();
        // Null data allocates storage with no contents; format serves as both the internal and the
        // pixel format, which GL ES 2.0 requires to match.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return ids[0];
    }

    /**
     * Uploads the bitmap (the caller may recycle it afterwards); -1 when there is none.
     */
    public static int loadTexture(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return -1;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // GL never hands out 0 as a texture name, so 0 here means generation failed; it is
        // reported as -1, like a missing bitmap.
        if (ids[0] == 0) return -1;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        setParameters();
        // The upload takes format and type from the bitmap itself.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return ids[0];
    }

    /**
     * Compiles a shader; 0 when it does not compile (the log says why).
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "shader not compiled: " + GLES20.glGetShaderInfoLog(shader) + "\n" + source);
            // The failed shader object is deleted, so callers only need to test for 0.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Linear filtering without mipmaps plus edge clamping; in GL ES 2.0 this also keeps
     * non-power-of-two textures usable.
     */
    private static void setParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
