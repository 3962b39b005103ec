/*
 * Runs FunctionActivity's blender mode under Robolectric with native graphics. Two solid-colour
 * PNGs are fed through the picker, and the GL surface's callbacks are then called by hand on the
 * test thread. The GlRecorder and UploadRecorder shadows write into shared static lists and maps.
 * Setup clears those first, and frame() reads the recorded call order back to learn which uploaded
 * photo each offscreen framebuffer binds first. The tests check the uploads, blender choice and
 * shader text, swap, touch moves, recreation, and the premium gate that must pass before Apply
 * writes cacheDir/img_blend.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.lib_blender.custom.surface.BlenderEditorSurface;
import dallavan.com.lib_blender.custom.surface.blender.VerticalSmoothBlender;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.fragment.BlendFragment;
import dallavan.com.photoblender.fragment.LibraryFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Home -> Blender (FunctionActivity mode 1) with two photos. OpenGL does not render here, so the
 * test plays the GL thread's part (surface created/changed, frames) and records what the code
 * hands to GL: shader sources, uploaded photos, what each framebuffer draws, uniforms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {BlenderModeTest.GlRecorder.class, BlenderModeTest.UploadRecorder.class})
public class BlenderModeTest {

    // Holds the PNGs that photo() writes; JUnit deletes the folder after each test.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Kept so the recreate test can rebuild the same activity through its lifecycle.
    private ActivityController<FunctionActivity> blender;
    private FunctionActivity activity;
    private BlendFragment fragment;
    private BlenderEditorSurface surface;
    // The x translation of the first matrix uniform sent while an offscreen framebuffer was bound
    // during the last frame() call; it stays null if none was sent.
    private Float firstMatrixX;

    @Before
    public void openBlender() throws Exception {
        // The recorders are static and outlive a test, so they are cleared before the new activity
        // makes any GL calls.
        GlRecorder.reset();
        // Premium off, so onResume pushes false into FlagViewModel; the VIP test relies on
        // starting from this state.
        MyApplication.setSharedFlag(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class)
                .putExtra(FunctionActivity.EXTRA_MODE, 1);
        // setup() runs create, start and resume; mode 1 makes photoCount return 2, so onCreate
        // starts the picker instead of opening an editor.
        blender = Robolectric.buildActivity(FunctionActivity.class, intent).setup();
        activity = blender.get();
        // the picker opened by mode 1 answers with the two photos
        CollageScreens.answerPicker(activity, photo("a.png", Color.RED, 300, 200), photo("b.png", Color.BLUE, 200, 300));
        // openBlender's replace is committed asynchronously, so pending main-thread work must run
        // before startSurface can find BlendFragment in content_main.
        Screens.idle();
        startSurface();
    }

    /** The blender's GL surface, started as the GL thread would. */
    private void startSurface() throws Exception {
        fragment = (BlendFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // The id is spelled as the layout has it; the surface is expected to be the container's
        // only child.
        surface = (BlenderEditorSurface) ((ViewGroup) fragment.requireView().findViewById(R.id.container_suface)).getChildAt(0);
        // the GL thread's start: the surface is square from its first layout
        assertEquals(surface.getWidth(), surface.getHeight());
        // Both callbacks get null GL10 and EGLConfig and run on the test thread; the GLES20 calls
        // they make land in GlRecorder.
        surface.onSurfaceCreated(null, null);
        surface.onSurfaceChanged(null, surface.getWidth(), surface.getHeight());
        // Work the callbacks queued, such as photo uploads, must run before a test reads the
        // recorders.
        drainGlThread();
    }

    @Test
    public void twoPhotosAreBlendedAndTheCaptureIsApplied() throws Exception {
        // both photos reach GL, one per framebuffer
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), GlRecorder.uploads);
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), frame());

        Screens.shot(activity, "blender");
        RecyclerView list = fragment.requireView().findViewById(R.id.blend_recycler);
        // Thirty blenders are expected; the shader test walks the same range.
        assertEquals(30, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.blend_img).performClick();
        // Selecting a blender queues a program rebuild on the GL thread, which must run before its
        // shader source is recorded.
        drainGlThread();
        // lastFragmentShader skips fragment shaders without blurV, so only a blender program is
        // compared.
        assertTrue(GlRecorder.lastFragmentShader().contains(new VerticalSmoothBlender(false).getDescription()));

        activity.findViewById(R.id.blend_btn_save).performClick();
        // Frames are drawn after Save and before the file is read; the capture is expected to be
        // written by the time they finish.
        frame();
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(new File(activity.getCacheDir(), "img_blend"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertNotNull(saved);
        // The capture has the square surface's width, not 300 or 200 from either source photo.
        assertEquals(surface.getWidth(), saved.getWidth());

        // the blend goes on to the single-photo editor, whose Save ends in SaveActivity
        Screens.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof LibraryFragment);
        assertNotNull(LibraryHubTest.save(activity));
    }

    /** Every name a blender's snippet reads is declared in the program it is built into. */
    @Test
    public void eachBlenderShaderDeclaresWhatItReads() throws Exception {
        // Every blender index is built in turn; a name that a blender's snippet reads without
        // declaring would fail its compile.
        for (int i = 0; i < 30; i++) {
            fragment.onBlendSelected(i);
            drainGlThread();
            // Line comments are stripped so that words inside them are not taken as names the
            // shader reads.
            String source = GlRecorder.lastFragmentShader().replaceAll("//[^\n]*", "");
            // Starts from GLSL keywords and built-ins, which need no declaration.
            Set<String> declared = new HashSet<>(GLSL);
            // Any name that follows a type keyword counts as declared: uniforms, varyings, locals
            // and function parameters alike.
            Matcher m = Pattern.compile("\\b(?:float|int|vec[234]|mat4|sampler2D)\\s+(\\w+)").matcher(source);
            while (m.find()) declared.add(m.group(1));
            // The lookbehind skips names after a dot (swizzles such as .xy) and tails of longer
            // words, so each whole identifier is checked once.
            m = Pattern.compile("(?<![\\w.])[A-Za-z_]\\w*").matcher(source);
            while (m.find()) assertTrue("blender " + i + " reads " + m.group(), declared.contains(m.group()));
        }
    }

    @Test
    public void aRecreatedBlenderShowsItsPhotosAndExitsTheMode() throws Exception {
        // Cleared so that uploads only hold what the rebuilt surface sends.
        GlRecorder.reset();
        // recreate() passes saved state, so onCreate skips the picker and the fragment manager
        // restores BlendFragment; the restored fragment must still know both photo files.
        activity = blender.recreate().get();
        Screens.idle();
        startSurface();
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), GlRecorder.uploads);
        activity.findViewById(R.id.blend_btn_exit).performClick();
        // Exit calls onExit, and the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swapExchangesTheImages() throws Exception {
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), frame());
        activity.findViewById(R.id.blend_btn_swap).performClick();
        // Swap is expected to reverse which photo each framebuffer binds first.
        assertEquals(Arrays.asList(Color.BLUE, Color.RED), frame());
    }

    @Test
    public void movesFollowTheChosenMode() throws Exception {
        int w = surface.getWidth();
        // move 3 (the start): one finger moves the blend centre, two fingers the blur
        drag(w / 4f, 1);
        frame();
        // The drag moves a quarter of the width (w / 4), and the blend centre uniform ptX is
        // expected to end at 0.75.
        assertEquals(0.75f, GlRecorder.uniforms.get("ptX"), 0.001f);
        drag(w * 0.3f, 2);
        SeekBar blur = activity.findViewById(R.id.seek_blender);
        // Tolerance of 1 absorbs rounding in turning a two-finger drag of 0.3 w into seek-bar
        // progress.
        assertEquals(15, blur.getProgress(), 1);
        // move 1: the drag moves image 1 (x in clip space: 2 * dx / width)
        activity.findViewById(R.id.blend_move1).performClick();
        drag(w / 4f, 1);
        frame();
        // A quarter-width drag gives 2 * 0.25 = 0.5 in clip space, read from the first offscreen
        // matrix's x translation.
        assertEquals(0.5f, firstMatrixX, 0.001f);
    }

    @Test
    public void premiumBlenderAsksForVipBeforeApply() throws Exception {
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.layout_join_vip).getVisibility());
        fragment.onBlendSelected(4); // AntiDiagonalSplitBlender is premium
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.layout_join_vip).getVisibility());
        activity.findViewById(R.id.blend_btn_save).performClick();
        Screens.idle();
        frame();
        // Saving a premium blender without the flag opens the dialog under this tag and writes
        // nothing.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog"));
        File result = new File(activity.getCacheDir(), "img_blend");
        assertTrue(!result.exists());

        // The flag is set without a resume; the next Save is expected to read it and then write
        // the file.
        MyApplication.setSharedFlag(true);
        activity.findViewById(R.id.blend_btn_save).performClick();
        frame();
        assertTrue(result.exists());
    }

    // --- helpers ---

    private static final Set<String> GLSL = new HashSet<>(Arrays.asList(
            "precision", "mediump", "varying", "uniform", "void", "main", "if", "else", "return", "float", "vec2",
            "vec3", "vec4", "sampler2D", "texture2D", "gl_FragColor", "mix", "cos", "sin", "abs", "sqrt", "length",
            "atan", "floor", "mod", "max", "smoothstep"));

    // Writes a w by h solid-colour PNG. a.png is landscape and b.png is portrait, so neither
    // matches the square surface.
    private String photo(String name, int color, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the centre pixel that UploadRecorder samples is exactly the
            // colour given.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the events queued for the GL thread. */
    private void drainGlThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Queued events run in order, so when this one counts down, every event queued before it
        // has run. The 5 s wait fails the test instead of hanging it.
        surface.queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Draws two frames (the first after creation draws nothing); returns each framebuffer's photo. */
    private List<Integer> frame() {
        // Only the calls from these two frames are parsed.
        GlRecorder.calls.clear();
        surface.onDrawFrame(null);
        surface.onDrawFrame(null);
        List<Integer> drawn = new ArrayList<>();
        firstMatrixX = null;
        // offscreen means a non-zero framebuffer is bound; bound means that framebuffer already
        // had a texture recorded. Later texture binds in the same framebuffer are ignored, and
        // binding a framebuffer resets bound.
        boolean offscreen = false, bound = false;
        for (String[] call : GlRecorder.calls) {
            if (call[0].equals("fb")) {
                offscreen = !call[1].equals("0");
                bound = false;
            } else if (call[0].equals("mvp") && offscreen && firstMatrixX == null) {
                firstMatrixX = Float.parseFloat(call[1]);
            } else if (call[0].equals("tex") && offscreen && !bound) {
                // textureColors maps a texture id to the centre colour uploaded while it was
                // bound. For example, "fb 1, tex 3 (red), tex 5, fb 2, tex 4 (blue)" yields [red,
                // blue].
                drawn.add(GlRecorder.textureColors.get(Integer.parseInt(call[1])));
                bound = true;
            }
        }
        return drawn;
    }

    private void drag(float dx, int fingers) {
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 0, 1));
        // Pointer index 1 is packed into the action's index bits, so this event reports the second
        // finger going down.
        if (fingers == 2) surface.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 2));
        surface.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 0, fingers));
        // The earlier MOVE at offset 0 marks where the drag starts, so this MOVE adds only dx.
        surface.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, dx, fingers));
        surface.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, dx, 1));
    }

    private static MotionEvent event(long time, int action, float dx, int fingers) {
        // Pointer i sits at x = 20 + 40 i + dx, y = 30; with two fingers they start 40 px apart
        // and shift together.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 20 + 40 * i + dx;
            coords[i].y = 30;
        }
        // The remaining arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags, all zero except the precisions.
        return MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Records what the code hands to GLES20 (on both threads). */
    @Implements(GLES20.class)
    public static class GlRecorder extends ShadowGLES20 {
        /**
         * Only sources that write gl_FragColor are kept, which keeps fragment shaders apart from
         * vertex shaders.
         */
        static final List<String> fragmentShaders = Collections.synchronizedList(new ArrayList<>());
        /**
         * An ordered log of framebuffer binds, texture binds and matrix uploads, entered as
         * fb/tex/mvp rows that frame() replays.
         */
        static final List<String[]> calls = Collections.synchronizedList(new ArrayList<>());
        /**
         * A uniform's location is its index here and is shared by all programs, so one name always
         * maps to one location.
         */
        static final List<String> uniformNames = Collections.synchronizedList(new ArrayList<>());
        /**
         * Holds the last float written for each uniform name.
         */
        static final Map<String, Float> uniforms = Collections.synchronizedMap(new HashMap<>());
        static final Map<Integer, Integer> textureColors = Collections.synchronizedMap(new HashMap<>());
        static final List<Integer> uploads = Collections.synchronizedList(new ArrayList<>());
        /**
         * Written by glBindTexture and read in texImage2D to learn which texture an upload fills.
         */
        static volatile int boundTexture;

        /**
         * uniformNames is left alone, so a name keeps its location from test to test.
         */
        static void reset() {
            fragmentShaders.clear();
            calls.clear();
            uniforms.clear();
            textureColors.clear();
            uploads.clear();
        }

        static String lastFragmentShader() {
            synchronized (fragmentShaders) {
                // Scans newest first, so the most recently built blender program is returned.
                for (int i = fragmentShaders.size() - 1; i >= 0; i--) {
                    if (fragmentShaders.get(i).contains("blurV")) return fragmentShaders.get(i);
                }
            }
            throw new AssertionError("no blender program built");
        }

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            if (source.contains("gl_FragColor")) fragmentShaders.add(source);
        }

        /** The surface asks for its framebuffers through an IntBuffer. */
        @Implementation
        protected static void glGenFramebuffers(int n, IntBuffer framebuffers) {
            int[] ids = new int[n];
            // Gets ids from the array overload, then writes them with absolute puts that leave the
            // buffer's position unmoved.
            glGenFramebuffers(n, ids, 0);
            for (int i = 0; i < n; i++) framebuffers.put(framebuffers.position() + i, ids[i]);
        }

        @Implementation
        protected static void glBindFramebuffer(int target, int framebuffer) {
            // Framebuffer 0 is the default screen target, which frame() treats as not offscreen.
            calls.add(new String[]{"fb", String.valueOf(framebuffer)});
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            boundTexture = texture;
            calls.add(new String[]{"tex", String.valueOf(texture)});
        }

        @Implementation
        protected static int glGetUniformLocation(int program, String name) {
            synchronized (uniformNames) {
                if (!uniformNames.contains(name)) uniformNames.add(name);
                return uniformNames.indexOf(name);
            }
        }

        @Implementation
        protected static void glUniform1f(int location, float value) {
            uniforms.put(uniformNames.get(location), value);
        }

        @Implementation
        protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
            // In a column-major 4x4 matrix, element 12 is the x translation.
            calls.add(new String[]{"mvp", String.valueOf(value[offset + 12])});
        }
    }

    /** Records the colour of each photo uploaded as a texture. */
    @Implements(GLUtils.class)
    public static class UploadRecorder {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // The photos are solid, so the centre pixel is the photo's colour.
            int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            GlRecorder.uploads.add(color);
            GlRecorder.textureColors.put(GlRecorder.boundTexture, color);
        }
    }
}
