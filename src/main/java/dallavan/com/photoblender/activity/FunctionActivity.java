package dallavan.com.photoblender.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.fragment.collage.HomeFragment;
import dallavan.com.photoblender.model.TemplateModel;
import listener.MainNavigationListener;

/**
 * Host of the editors: reads the mode in "0x00" (1 blender, 2 square, 3 splash, 4 free style,
 * 5 collage, 6 mirror, 7 studio) and shows that mode's fragment in content_main.
 */
public class FunctionActivity extends BaseActivity implements MainNavigationListener {

    public static final String EXTRA_MODE = "0x00";

    protected int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        if (mode == 5 && savedInstanceState == null) {
            startCollage();
        }
    }

    //region collage (mode 5)
    /** The collage home: template tabs; a template opens CollageFragment (photo collage, 17). */
    private void startCollage() {
        MainActivity.pendingMode = TemplateModel.CATEGORY_11;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main, HomeFragment.newInstance())
                .commit();
    }

    @Override
    public void openNavigation() {
        finish();
    }

    /** A template picked in TemplateFragment goes to the open collage. */
    @Override
    public void onTemplateSelected(TemplateModel templateModel) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CollageFragment.class.getSimpleName());
        if (fragment instanceof CollageFragment) {
            ((CollageFragment) fragment).setTemplate(templateModel);
        }
    }
    //endregion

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
