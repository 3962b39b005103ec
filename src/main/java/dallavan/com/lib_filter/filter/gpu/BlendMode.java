/*
 * Each constant carries a GLSL colour expression over base and overlay, which getFragmentShader
 * splices into one template. For example, mixturePercent 0.5 with an overlay alpha of 0.5 keeps
 * 25% of the blended colour.
 */
package dallavan.com.lib_filter.filter.gpu;

/**
 * How an overlay image is laid on the photo; mixed in by the filter's intensity and the
 * overlay's own alpha.
 */
public enum BlendMode {
    /**
     * Base 0.5 and overlay 0.5 give 0.75; the result is never darker than either input.
     */
    BLEND_SCREEN("vec3(1.0) - (vec3(1.0) - base.rgb) * (vec3(1.0) - overlay.rgb)"),
    /**
     * Per channel, step takes the multiply form below a base of 0.5 and the screen form from 0.5
     * up. With an overlay of 0.5, a base of 0.25 stays 0.25 and a base of 0.75 stays 0.75.
     */
    BLEND_OVERLAY("mix(2.0 * base.rgb * overlay.rgb, vec3(1.0) - 2.0 * (vec3(1.0) - base.rgb) * (vec3(1.0) - overlay.rgb), step(0.5, base.rgb))"),
    BLEND_MULTIPLY("base.rgb * overlay.rgb");

    private final String expression;

    BlendMode(String expression) {
        this.expression = expression;
    }

    /** Fragment shader for GPUImage's two-input mix filter (uniform mixturePercent). */
    public String getFragmentShader() {
        return "varying highp vec2 textureCoordinate;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform lowp float mixturePercent;\n"
                + "void main() {\n"
                + "    mediump vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "    mediump vec3 blended = " + expression + ";\n"
                + "    gl_FragColor = vec4(mix(base.rgb, blended, mixturePercent * overlay.a), base.a);\n"
                + "}";
    }
}
