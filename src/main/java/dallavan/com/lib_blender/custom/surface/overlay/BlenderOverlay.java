/*
 * Supplies BaseOverlay with one of two shader templates, chosen by useExternalTexture. The
 * no-argument constructor selects an external-texture shader whose coordinate functions depend on
 * the DisplaySettings mode. The three-argument constructor selects a shader that samples three
 * textures, each through its own offset-and-scale rectangle. For the sampled shader, setTextureIds
 * stores the texture ids and units, and bindUniforms binds each slot, points its sampler at a unit
 * and sends its rectangle, with sampleOrder choosing which rectangle and unit a slot uses.
 */
package dallavan.com.lib_blender.custom.surface.overlay;

import android.opengl.GLES20;
import android.util.Log;

import dallavan.com.lib_blender.helper.ShaderSnippets;
import settings.DisplaySettings;

public class BlenderOverlay extends BaseOverlay {
	private static final String TAG3="BlenderOverlay";
	/**
	 * Each sample reads its texture at offset + coordinate × size, taken from sampleCoordN (xy
	 * offset, zw scale). The default (0,0,1,1) reads the whole texture.
	 */
	private static String blurShader =""
		      + "precision mediump float;\n"
		      + " varying vec2 textureCoordinate;\n"
		      + " uniform sampler2D inputImageTexture;\n"
		      + " uniform float ptX;\n"
		      + " uniform float ptY;\n"
		      + " uniform float blurV;\n"
		      + " uniform vec4 sampleCoord1;\n"
		      + " uniform vec4 sampleCoord2;\n"
		      + " uniform vec4 sampleCoord3;\n"
		      + ShaderSnippets.SHADER_COMMON
		      + ShaderSnippets.DECLARATIONS_PLACEHOLDER
		      + "float distance(float x, float y, float a, float b, float c){\n"
		      + " float d1= abs(a*x+b*y+c);\n"
		      + " float d2= sqrt(a*a+b*b);\n"
		      + " return d1/d2;"
		      + "}\n"
		      + " vec3 blurPixel(){"
		      + "return texel;"
		      + "}\n"
		      + "void main() { \n"
		      + "float s=textureCoordinate.x;\n"
		      + "float t=textureCoordinate.y;\n"
		      + "float s1=sampleCoord1.x + s*sampleCoord1.z;\n"
		      + "float t1=sampleCoord1.y + t*sampleCoord1.w;\n"
		      + "float s2=sampleCoord2.x + s*sampleCoord2.z;\n"
		      + "float t2=sampleCoord2.y + t*sampleCoord2.w;\n"
		      + "float s3=sampleCoord3.x + s*sampleCoord3.z;\n"
		      + "float t3=sampleCoord3.y + t*sampleCoord3.w;\n"
		      + "vec3 srcTexel=texture2D(inputImageTexture, vec2(s1,t1)).rgb; \n"
		      + "vec3 desTexel=texture2D(inputImageTexture7, vec2(s2,t2)).rgb; \n"
		      + "vec3 midTexel=texture2D(inputImageTexture1, vec2(s3,t3)).rgb; \n"
		     + ShaderSnippets.MAIN_PLACEHOLDER
		      + " gl_FragColor= vec4(texel, 1.0); \n"
		      + "}\n";

	/**
	 * Its coordinate functions come from the placeholder that getShaderSource fills. The s
	 * coordinate feeds coordY and t feeds coordX, so the axes are swapped.
	 */
	private static String externalShader =""
		      + "#extension GL_OES_EGL_image_external : require\n"
		      + " precision mediump float;\n"
		      + " varying vec2 textureCoordinate;\n"
		      + " uniform samplerExternalOES inputImageTexture;\n"
		      + " const float C=0.00390625; //1/256 \n"
		      + " uniform  float deltaV;\n"
		      + " uniform  float deltaH;\n"
		      + " float kernel[5];\n"
		      + " float channelR;\n"
		      + ShaderSnippets.SHADER_COMMON
		      + ShaderSnippets.COORD_FUNCTIONS_PLACEHOLDER
		      + ShaderSnippets.DECLARATIONS_PLACEHOLDER
		      + ShaderSnippets.EXTERNAL_FUNCTIONS
		      + "void main() { \n"
		      + " float coordY=getCoordY(textureCoordinate.s);\n"
		      + " float coordX=getCoordX(textureCoordinate.t);\n"
		      + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
		      + ShaderSnippets.MAIN_PLACEHOLDER
		      + " gl_FragColor= vec4(texel, alpha); \n"
		      + "}\n";

	/**
	 * The flipped variant mirrors both axes, and the normal one mirrors only Y. With sX=0, fW=1
	 * and diffH=0, s=0.25 gives coordY=0.75.
	 */
	private static final String coordFlipped=""
		+"float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n"
		+"float   coordX= 1.0 - sY - (textureCoordinate.t+diffV)*fH;\n";
    	private static final String coordNormal=""
	      +"float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n"
	      +"float coordX= sY+ (textureCoordinate.t+diffV)*fH;\n";

	private float blurV;
	private float deltaH;
	private float deltaV;
	private float ptX;
	private float ptY;
	/**
	 * Taken from the pass argument; it sets how many slots bindUniforms binds.
	 */
	private int sampleCount;
	private int[] sampleOrder;
	/**
	 * Texture unit for each slot.
	 */
	private int[] textureUnits;
	private float[] sampleW;
	private float[] sampleH;
	private float[] sampleX;
	private float[] sampleY;
	private String[] uniformNames;
	/**
	 * GL texture id bound in each slot.
	 */
	private int[] mOverlayTexIds;

	/**
	 * Here slot 1 uses unit 1 and slot 2 uses unit 7, the reverse of the constructor. Traced
	 * through bindUniforms: bgId is bound on unit 0 for inputImageTexture, and overlayId is bound
	 * on unit 1 for inputImageTexture7.
	 */
	public void setTextureIds(int bgId, int overlayId){
		textureUnits[0]=0;
		textureUnits[1]=1;
		textureUnits[2]=7;
		mOverlayTexIds[0]=bgId;
		mOverlayTexIds[1]=overlayId;
	}

	public BlenderOverlay() {
		// The empty path makes loadImage skip, so this variant takes no image from a file.
		super("",2,0,0);
		useExternalTexture=true;
		translateEnabled=false;
		rotateEnabled=false;
		scaleEnabled=false;
	}

	public BlenderOverlay(int sizeType, int isImage, int pass) {
		// With a null path, loadImage skips; textures arrive through setTextureIds instead.
		super(null, sizeType, isImage, 0);
		useExternalTexture=false;
		translateEnabled=false;
		rotateEnabled=false;
		scaleEnabled=false;

		sampleCount=pass;
		// Identity order: slot x uses its own rectangle and unit.
		sampleOrder=new int[sampleCount ];

		for(int x=0;x<sampleCount; x++){
			sampleOrder[x]=x;
		}

		textureUnits=new int[5];
		textureUnits[0]=0;
		textureUnits[1]=7;
		textureUnits[2]=1;

		mOverlayTexIds=new int[5];

		uniformNames=new String[5];
		uniformNames[0]="inputImageTexture";
		uniformNames[1]="inputImageTexture7";
		uniformNames[2]="inputImageTexture1";

		sampleX=new float[sampleCount];
		sampleY=new float[sampleCount];
		sampleW=new float[sampleCount];
		sampleH=new float[sampleCount];
		// Each rectangle starts as offset 0 and scale 1, which samples the full texture.
		for(int x=0;x<sampleCount; x++){
			sampleY[x]=0f;
			sampleX[x]=0f;
			sampleH[x]=1f;
			sampleW[x]=1f;
		}

	}

	public void setBlurV(float value){
		this.blurV=value;
	}

	public void setDeltaH(float value){
		this.deltaH =value;
	}

	public void setDeltaV(float value){
		this.deltaV =value;
	}

	public void setPtX(float value){
		this.ptX=value;
	}

	public void setPtY(float value){
		this.ptY=value;
	}

	@Override
	protected String getShaderSource() {
		String out;
		if(!useExternalTexture) out=blurShader;
		else {
			out=externalShader;
			// mode 1 uses the mirrored texture coordinates
			if(DisplaySettings.getInstance().getMode()==1)
				out=out.replace(ShaderSnippets.COORD_FUNCTIONS_PLACEHOLDER, ShaderSnippets.COORD_FUNCTIONS_FLIPPED).replace(ShaderSnippets.COORD_PLACEHOLDER,coordFlipped);
			else out=out.replace(ShaderSnippets.COORD_FUNCTIONS_PLACEHOLDER, ShaderSnippets.COORD_FUNCTIONS_NORMAL).replace(ShaderSnippets.COORD_PLACEHOLDER,coordNormal);
		}
		return out;
	}

	@Override
	protected void bindUniforms() {
		// The base binds layer textures, sets inputImageTexture1..7 to units 1..7 and sends the
		// shared uniforms. The slot loop below then overrides the samplers it names.
		super.bindUniforms();
		// The external shader needs only the two deltas, so the method returns here.
		if(useExternalTexture) {
			GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "deltaV"), this.deltaV);
			GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "deltaH"), this.deltaH);
			return;
		}
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "ptX"), this.ptX);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "ptY"), this.ptY);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "blurV"), this.blurV);

		Log.d("updateParams "," "+sampleCount);
		for(int x=0;x<sampleCount; x++){
			GLES20.glActiveTexture(textureUnits[x]+GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,mOverlayTexIds[x]);
			// The sampler value and the rectangle index go through sampleOrder, but the binding
			// uses slot x directly.
			GLES20.glUniform1i(GLES20.glGetUniformLocation(program, uniformNames[x]), textureUnits[sampleOrder[x]]);
			GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "sampleCoord"+(x+1)),
					sampleX[sampleOrder[x]], sampleY[sampleOrder[x]], sampleW[sampleOrder[x]], sampleH[sampleOrder[x]] );
		}

	}
}
