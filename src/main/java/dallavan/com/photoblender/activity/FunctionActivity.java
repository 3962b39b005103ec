package dallavan.com.photoblender.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.BlendFragment;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.fragment.LibraryFragment;
import dallavan.com.photoblender.fragment.SquareCollageFragment;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.fragment.collage.HomeFragment;
import dallavan.com.photoblender.fragment.freestyle.FreestyleFragment;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.ExtraKeys;
import dallavan.com.photoblender.utils.ImageSaveTask;
import dallavan.com.photoblender.viewmodel.FlagViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import listener.MainNavigationListener;

/**
 * Host of the editors: reads the mode in "0x00" (1 blender, 2 square, 3 splash, 4 free style,
 * 5 collage, 6 mirror, 7 studio) and shows that mode's fragment in content_main. A mode that
 * edits photos gets them from the picker first (photoCount), then openMode receives their paths.
 */
public class FunctionActivity extends BaseActivity implements MainNavigationListener, BlendFragment.BlendCallback {

    public static final String EXTRA_MODE = "0x00";
    private static final int REQUEST_PICK_PHOTOS = 1001;

    protected int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        // The collage screens read the collage type of this session from pendingMode.
        if (mode == 5) {
            MainActivity.pendingMode = TemplateModel.CATEGORY_11;
        }
        // After a re-creation the fragment manager restores the editor.
        if (savedInstanceState != null) return;

        int count = photoCount(mode);
        if (count > 0) {
            Intent intent = new Intent(this, SelectImageActivity.class);
            intent.putExtra(GalleryActivity.EXTRA_NUM_OF_PHOTOS, count);
            startActivityForResult(intent, REQUEST_PICK_PHOTOS);
        } else {
            openMode(new ArrayList<>());
        }
    }

    /**
     * How many photos the mode's editor takes from the picker before it opens; 0 opens it at once.
     * Each photo mode adds its count here and its editor in openMode.
     */
    protected int photoCount(int mode) {
        switch (mode) {
            case 1:
                return 2;
            case 2:
            case 3:
            case 6:
                return 1;
            case 4:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Opens the mode's editor in content_main with the picked photo paths (empty for a mode that
     * takes none). A mode without an editor here closes the activity.
     */
    protected void openMode(ArrayList<String> paths) {
        Fragment fragment;
        switch (mode) {
            case 1:
                openBlender(paths);
                return;
            case 2:
                openSquare(paths.get(0));
                return;
            case 3:
            case 6:
                fragment = openLibrary(paths.get(0), mode);
                break;
            case 4:
                openFreestyle(paths);
                return;
            case 5:
                startCollage();
                return;
            case 7:
                fragment = StudioFragment.newInstance(false);
                break;
            default:
                finish();
                return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
    }

    /**
     * Modes 3 (splash) and 6 (mirror): the single-photo editor on the picked photo; its photo
     * type decides which tools it offers.
     */
    protected Fragment openLibrary(String path, int photoType) {
        Bundle arguments = new Bundle();
        arguments.putString(ExtraKeys.pickImageKey, path);
        arguments.putInt(ExtraKeys.photoTypeKey, photoType);
        return LibraryFragment.newInstance(arguments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PHOTOS) return;
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<PhotoModel> photos = data.getParcelableArrayListExtra(GalleryActivity.EXTRA_CHANGED_PHOTOS);
            if (photos != null) {
                for (PhotoModel photo : photos) {
                    if (photo != null) paths.add(photo.path);
                }
            }
        }
        // Leaving the picker without a photo leaves the mode.
        if (paths.isEmpty()) {
            finish();
        } else {
            openMode(paths);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on home: the hosted fragments hide their ads when the premium flag is set.
        new ViewModelProvider(this).get(FlagViewModel.class).setFlag(MyApplication.getSharedFlag());
    }

    //region collage (mode 5)
    /** The collage home: template tabs; a template opens CollageFragment (photo collage, 17). */
    private void startCollage() {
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

    // ---- Square (mode 2) ----

    /**
     * Opens the square editor on the picked photo; it saves (ImageSaveTask mode 2) and opens
     * SaveActivity itself.
     */
    public void openSquare(String path) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.squarePicImage, path);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main, SquareCollageFragment.newInstance(bundle)).commit();
    }

    // ---- Blender (mode 1): the two picked photos -> BlendFragment -> the single-photo hub ----

    /**
     * Shows the blender on the two picked photos; Apply goes on with the blended photo, Exit
     * leaves the mode.
     */
    public void openBlender(ArrayList<String> paths) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : paths) files.add(new File(path));
        BlendFragment fragment = BlendFragment.newInstance(files, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void onApply(Bitmap bitmap) {
        onBlendApplied(bitmap);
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
     * The next step after the blender: the single-photo editor on the blended photo.
     */
    protected void openBlendResult(Bundle arguments) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, LibraryFragment.newInstance(arguments)).commit();
    }
}
