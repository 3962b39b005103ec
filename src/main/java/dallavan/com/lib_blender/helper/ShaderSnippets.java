/*
 * GLSL source kept as Java string constants: a vertex shader for a -1..1 quad, a fragment shader
 * that draws one sub-rectangle of an image with alpha, and pieces that the blender fragment
 * shaders are assembled from. Order matters when assembling, because GLSL needs each name declared
 * before use. SHADER_COMMON must come before the coordinate functions, which read sX, sY, fW and
 * fH. EXTERNAL_FUNCTIONS uses deltaH, deltaV, coordX and coordY, which none of these pieces
 * declare, so the surrounding source must supply them or the shader does not compile.
 */
package dallavan.com.lib_blender.helper;

/**
 * GLSL ES 1.00 sources of the overlays. The placeholders are comment lines that BaseOverlay and
 * BlenderOverlay replace when they build a program; one left in place does nothing.
 */
public final class ShaderSnippets {

    /**
     * Holds constants only and is never instantiated.
     */
    private ShaderSnippets() {
    }

    /**
     * Each marker includes its trailing newline, so it fills a whole line of the source it sits
     * in.
     */
    public static final String DECLARATIONS_PLACEHOLDER = "//@declarations\n";
    public static final String MAIN_PLACEHOLDER = "//@main\n";
    /**
     * The getCoordX/getCoordY pairs below differ only in X. With sY = 0, fH = 1 and t = 0.25,
     * COORD_FUNCTIONS_NORMAL gives 0.25 and COORD_FUNCTIONS_FLIPPED gives 0.75. Both give
     * getCoordY(0.25) = 0.75 with sX = 0 and fW = 1.
     */
    public static final String COORD_FUNCTIONS_PLACEHOLDER = "//@coordFunctions\n";
    /**
     * COORD_PLACEHOLDER also sits inside blurPixel's inner loop, so whatever replaces it runs once
     * for each of the 25 samples, right after diffH and diffV are set; for example, i = -2 and j =
     * 1 give diffH = -2 times deltaH and diffV = deltaV.
     */
    public static final String COORD_PLACEHOLDER = "//@coord\n";

    /**
     * A quad in clip space; textureCoordinate runs 0..1 over the untransformed quad, t up.
     */
    public static final String VERTEX_SHADER = ""
            + "attribute vec2 vPosition;\n"
            + "uniform mat4 uMVPMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * vec4(vPosition, 0.0, 1.0);\n"
            + "  textureCoordinate = vPosition * 0.5 + 0.5;\n"
            + "}\n";

    /**
     * One image: the part sX..sX+fW, sY..sY+fH of inputImageTexture over the quad, times alpha.
     */
    public static final String DEFAULT_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float alpha;\n"
            + "uniform float sX;\n"
            + "uniform float sY;\n"
            + "uniform float fW;\n"
            + "uniform float fH;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(inputImageTexture, vec2(sX + textureCoordinate.s * fW, sY + textureCoordinate.t * fH));\n"
            + "  gl_FragColor = vec4(color.rgb, color.a * alpha);\n"
            + "}\n";

    /**
     * TransformOverlay draws its image the same way; its matrix does the transform.
     */
    public static final String TRANSFORM_FRAGMENT_SHADER = DEFAULT_FRAGMENT_SHADER;

    /**
     * Shared by the blender shaders, after their own declarations (they declare
     * inputImageTexture). texel is what a blender snippet writes.
     */
    public static final String SHADER_COMMON = ""
            + "uniform float alpha;\n"
            + "uniform sampler2D inputImageTexture1;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform sampler2D inputImageTexture4;\n"
            + "uniform sampler2D inputImageTexture5;\n"
            + "uniform sampler2D inputImageTexture6;\n"
            + "uniform sampler2D inputImageTexture7;\n"
            + "uniform float sX;\n"
            + "uniform float sY;\n"
            + "uniform float fW;\n"
            + "uniform float fH;\n"
            + "uniform float splitV;\n"
            + "float diffH;\n"
            + "float diffV;\n"
            + "vec3 texel;\n";

    /**
     * Camera-frame coordinates: s runs down the frame, t across it.
     */
    public static final String COORD_FUNCTIONS_NORMAL = ""
            + "float getCoordY(float s) { return 1.0 - sX - s * fW; }\n"
            + "float getCoordX(float t) { return sY + t * fH; }\n";

    /**
     * As COORD_FUNCTIONS_NORMAL, mirrored across the frame.
     */
    public static final String COORD_FUNCTIONS_FLIPPED = ""
            + "float getCoordY(float s) { return 1.0 - sX - s * fW; }\n"
            + "float getCoordX(float t) { return 1.0 - sY - t * fH; }\n";

    /**
     * blurPixel averages 5x5 samples deltaH/deltaV apart (the coordinates come from
     * COORD_PLACEHOLDER, which reads diffH/diffV); effect greys a colour.
     */
    public static final String EXTERNAL_FUNCTIONS = ""
            + "vec3 blurPixel() {\n"
            + "  vec3 sum = vec3(0.0);\n"
            + "  for (int i = -2; i <= 2; i++) {\n"
            + "    for (int j = -2; j <= 2; j++) {\n"
            + "      diffH = float(i) * deltaH;\n"
            + "      diffV = float(j) * deltaV;\n"
            + COORD_PLACEHOLDER
            + "      sum += texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + "    }\n"
            + "  }\n"
            + "  return sum / 25.0;\n"
            + "}\n"
            + "vec3 effect(vec3 color) {\n"
            + "  float grey = dot(color, vec3(0.299, 0.587, 0.114));\n"
            + "  return vec3(grey);\n"
            + "}\n";
}
