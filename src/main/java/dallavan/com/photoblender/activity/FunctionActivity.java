package dallavan.com.photoblender.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.BlendFragment;
import dallavan.com.photoblender.utils.ExtraKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Host of the editors: reads the mode in "0x00" (1 blender, 2 square, 3 splash, 4 free style,
 * 5 collage, 6 mirror, 7 studio) and shows that mode's fragment in content_main.
 */
public class FunctionActivity extends BaseActivity {

    public static final String EXTRA_MODE = "0x00";

    protected int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof BaseViewModelFragment) {
            ((BaseViewModelFragment) fragment).goBack();
        } else {
            super.onBackPressed();
        }
    }

    // ---- Blender (mode 1): the two picked photos -> BlendFragment -> the single-photo hub ----

    /** The hub's arguments for the last blend (pick_image = the blended PNG, photo_type 1). */
    protected Bundle blendResult;

    /**
     * Shows the blender on the two picked photos; Apply goes on with the blended photo, Exit
     * leaves the mode.
     */
    public void openBlender(ArrayList<String> paths) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : paths) files.add(new File(path));
        BlendFragment fragment = BlendFragment.newInstance(files, new BlendFragment.BlendCallback() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onApply(Bitmap bitmap) {
                onBlendApplied(bitmap);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
    }

    /**
     * Saves the blended photo as cacheDir/img_blend (PNG) and hands it on as the hub reads it.
     */
    protected void onBlendApplied(Bitmap bitmap) {
        File file = new File(getCacheDir(), "img_blend");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("FunctionActivity", "blend not saved", e);
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString(ExtraKeys.pickImageKey, file.getAbsolutePath());
        arguments.putInt(ExtraKeys.photoTypeKey, 1);
        openBlendResult(arguments);
    }

    /**
     * The next step after the blender: LibraryFragment.newInstance(arguments) into content_main
     * once the hub is in the build; until then the arguments are only kept.
     */
    protected void openBlendResult(Bundle arguments) {
        blendResult = arguments;
    }
}
