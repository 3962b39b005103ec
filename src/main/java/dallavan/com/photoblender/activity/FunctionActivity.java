package dallavan.com.photoblender.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;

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
}
