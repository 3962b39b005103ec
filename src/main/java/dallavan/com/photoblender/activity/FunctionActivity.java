package dallavan.com.photoblender.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.freestyle.FreestyleFragment;
import dallavan.com.photoblender.utils.ImageSaveTask;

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

    // ---- Free style (mode 4) ----

    /**
     * Opens the free style editor on the picked photos; the image it makes is saved (ImageSaveTask
     * mode 4) and shown in SaveActivity.
     */
    public void openFreestyle(ArrayList<String> paths) {
        FreestyleFragment fragment = FreestyleFragment.newInstance(paths, new FreestyleFragment.FreestyleListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                new ImageSaveTask(FunctionActivity.this, bitmap, 4, path -> {
                    Intent intent = new Intent(FunctionActivity.this, SaveActivity.class);
                    intent.putExtra("save_img_file_path", path);
                    startActivity(intent);
                }).execute();
            }

            @Override
            public void onRestoreState() {
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
    }
}
