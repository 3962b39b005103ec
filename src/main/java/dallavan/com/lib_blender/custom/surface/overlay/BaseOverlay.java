/*
 * Renders a full-screen quad with a fragment shader built from a template whose placeholders are
 * filled with code snippets taken from SurfaceItem layers, plus an optional input image texture.
 * The constructor sets defaults, initBuffers fills the vertex and index buffers and calls
 * setLayers, which builds the program, and draw then uses that program to bind uniforms, upload
 * the matrix and draw two triangles. The textures map (texture unit to GL texture id) is shared:
 * loadTextures fills it, bindUniforms binds it and clearTextures deletes it. Every GLES20 call
 * needs a current GL context, so these methods belong on the GL thread.
 */
package dallavan.com.lib_blender.custom.surface.overlay;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import dallavan.com.lib_blender.custom.surface.SurfaceItem;
import dallavan.com.lib_blender.helper.ShaderSnippets;
import dallavan.com.lib_blender.utils.BitmapDecoder;
import dallavan.com.lib_blender.utils.BitmapLoader;
import dallavan.com.lib_blender.utils.GlUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;

public class BaseOverlay extends Drawable2 {
    protected static final String TAG = "OpenGLOverlay";
    /**
     * Quad corners in clip space: top-left, bottom-left, bottom-right, top-right, with two floats
     * per vertex to match the 8-byte stride in draw.
     */
    private static final float[] QUAD_VERTICES = {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
    private static final int SAMPLER_COUNT = 2;
    /**
     * Two triangles, 0-1-2 and 0-2-3, cover the quad while reusing the four vertices.
     */
    private final short[] drawOrder = {0, 1, 2, 0, 2, 3};
    private ShortBuffer indexBuffer;
    /**
     * The last items passed to buildProgram; initBuffers rebuilds the program from them.
     */
    protected SurfaceItem[] layers;
    protected float alpha;
    /**
     * -1 means no image is loaded, and bindUniforms then skips binding it.
     */
    protected int inputTexture;
    /**
     * -1 before any build, and 0 after a failed link.
     */
    protected int program;
    /**
     * The unit the input image is bound to, which is also the value given to the inputImageTexture
     * sampler.
     */
    protected int textureUnit;
    protected Map<Integer, Integer> textures;
    private FloatBuffer vertexBuffer;

    @Override
    public void loadImage(int width, int height) {
        if (this.imagePath != null && !"".equals(this.imagePath)) {
            Bitmap bitmap = null;
            // sourceType 0 decodes from the path at the given width, and 1 goes through
            // BitmapLoader; any other value leaves bitmap null, so nothing is loaded.
            if (sourceType == 0) {
                Bitmap decoded = new BitmapDecoder().decode(this.imagePath, width);
                if (decoded != null) {
                    // flip vertically to match GL texture coordinates
                    Matrix matrix = new Matrix();
                    // A y scale of -1 about the bitmap centre mirrors the rows: in a
                    // 100-pixel-tall bitmap, row 0 lands at row 100 and row 100 at row 0.
                    matrix.postScale(1.0f, -1.0f, decoded.getWidth() / 2, decoded.getHeight() / 2);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                } else {
                    // If decoding fails, the method returns and leaves inputTexture and the image
                    // size unchanged.
                    return;
                }
            } else if (sourceType == 1) {
                bitmap = BitmapLoader.getInstance().loadBitmap(this.imagePath);
            }
            if (bitmap != null) {
                // The recorded size feeds size math in subclasses; BorderOverlay, for example,
                // divides by it.
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                this.inputTexture = GlUtils.loadTexture(bitmap);
                // The pixels are already in GL, so the bitmap is recycled and must not be used
                // again.
                bitmap.recycle();
            }
        }
    }

    @Override
    public void clearTextures() {
        // The ids are copied into an int array for glDeleteTextures, and the map is then cleared
        // so bindUniforms binds nothing stale.
        if (this.textures.size() > 0) {
            int size = this.textures.size();
            int[] ids = new int[size];
            int i = 0;
            for (Integer id : this.textures.values()) {
                ids[i] = id.intValue();
                i++;
            }
            GLES20.glDeleteTextures(size, ids, 0);
            this.textures.clear();
        }
    }

    public void initBuffers() {
        float[] vertices = QUAD_VERTICES;
        // GL reads the memory directly, so the buffer is direct and in native order: 8 floats × 4
        // bytes = 32 bytes.
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexBytes.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexBytes.asFloatBuffer();
        this.vertexBuffer.put(vertices);
        ((Buffer) this.vertexBuffer).position(0);
        // 6 shorts × 2 bytes = 12 bytes.
        ByteBuffer indexBytes = ByteBuffer.allocateDirect(this.drawOrder.length * 2);
        indexBytes.order(ByteOrder.nativeOrder());
        this.indexBuffer = indexBytes.asShortBuffer();
        this.indexBuffer.put(this.drawOrder);
        ((Buffer) this.indexBuffer).position(0);
        // This compiles the shader and reloads the layer textures; with layers still null, the
        // placeholders are filled with empty strings.
        setLayers(this.layers);
    }

    @Override
    public void draw() {
        // The program must be current before bindUniforms, because glUniform calls apply to the
        // current program.
        GLES20.glUseProgram(this.program);
        bindUniforms();
        int positionHandle = GLES20.glGetAttribLocation(this.program, "vPosition");
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, this.vertexBuffer);
        int mvpMatrixHandle = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
        // updateMatrix fills mvpMatrix just before the upload; subclasses such as TransformOverlay
        // replace how it is built.
        updateMatrix();
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.drawOrder.length, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glUseProgram(0);
    }

    public BaseOverlay(String path, int sizeType, int imageType, int textureUnit) {
        this(path, 0, sizeType, imageType, textureUnit, 1);
    }

    public BaseOverlay(String path, int sourceType, int sizeType, int imageType, int textureUnit, int mode) {
        super(path, sourceType, sizeType, imageType, mode);
        this.textureUnit = textureUnit;
        this.textures = new HashMap<>();
        this.program = -1;
        this.alpha = 1.0f;
        this.inputTexture = -1;
    }

    protected String getShaderSource() {
        return ShaderSnippets.DEFAULT_FRAGMENT_SHADER;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setLayers(SurfaceItem... items) {
        buildProgram(true, items);
    }

    /**
     * When reloadTextures is true, the old GL textures are deleted and new ones are loaded from
     * each layer's tags. When it is false, only the id map is emptied and nothing is deleted in
     * GL.
     */
    public void buildProgram(boolean reloadTextures, SurfaceItem... items) {
        this.layers = items;
        if (reloadTextures) {
            clearTextures();
        } else {
            this.textures.clear();
        }
        // Each non-null layer, in array order, appends getPath() to the declarations and
        // getDescription() to the main code. For layers A and B, the result is declA+declB and
        // mainA+mainB.
        String declarations = "";
        String mainCode = declarations;
        if (items != null) {
            for (SurfaceItem surfaceItem : items) {
                if (surfaceItem != null) {
                    if (surfaceItem.getPath() != null) {
                        declarations = declarations + surfaceItem.getPath();
                    }
                    if (surfaceItem.getDescription() != null) {
                        mainCode = mainCode + surfaceItem.getDescription();
                    }
                    if (reloadTextures) {
                        if (surfaceItem.getTags() != null) {
                            loadTextures(surfaceItem);
                        }
                    }
                }
            }
        }
        String shaderSource = getShaderSource();
        // The declarations placeholder is replaced first, then the main-code placeholder, in the
        // same template.
        String withDeclarations = shaderSource.replace(ShaderSnippets.DECLARATIONS_PLACEHOLDER, declarations);
        String fragmentSource = withDeclarations.replace(ShaderSnippets.MAIN_PLACEHOLDER, mainCode);
        int vertexShader = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER, ShaderSnippets.VERTEX_SHADER);
        int fragmentShader = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        this.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.program, vertexShader);
        GLES20.glAttachShader(this.program, fragmentShader);
        GLES20.glLinkProgram(this.program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(this.program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // When the link fails, the program is deleted and stored as 0, so draw then uses program
        // 0.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(this.program);
            this.program = 0;
        }
    }

    /**
     * The texture unit is the item type plus the tag's index: type 3 with two tags fills units 3
     * and 4. The method stops at the first bitmap that fails to load or upload, and keeps the
     * textures loaded before it.
     */
    protected void loadTextures(SurfaceItem surfaceItem) {
        int textureType = surfaceItem.getType();
        int i = 0;
        for (String path : surfaceItem.getTags()) {
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(path);
            if (bitmap == null) {
                return;
            }
            int next = i + 1;
            int unit = textureType + i;
            int textureId = GlUtils.loadTexture(bitmap);
            if (textureId != -1) {
                this.textures.put(Integer.valueOf(unit), Integer.valueOf(textureId));
                bitmap.recycle();
                i = next;
            } else {
                bitmap.recycle();
                return;
            }
        }
    }

    /**
     * Binds each stored texture to its unit, then the input image to textureUnit.
     * inputImageTexture1..7 are fixed to units 1..7, so a layer texture loaded at unit n is read
     * by inputImageTextureN. A uniform missing from the shader gets location -1, which glUniform
     * ignores.
     */
    protected void bindUniforms() {
        if (this.textures.size() > 0) {
            for (Map.Entry<Integer, Integer> next : this.textures.entrySet()) {
                GLES20.glActiveTexture(next.getKey().intValue() + GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, next.getValue().intValue());
            }
        }
        if (this.inputTexture != -1) {
            GLES20.glActiveTexture(this.textureUnit + GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.inputTexture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture"), this.textureUnit);
        }
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture1"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture2"), 2);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture3"), 3);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture4"), 4);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture5"), 5);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture6"), 6);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture7"), 7);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "sX"), startX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "sY"), startY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "fW"), widthFactor);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "fH"), heightFactor);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "alpha"), this.alpha);
    }
}
