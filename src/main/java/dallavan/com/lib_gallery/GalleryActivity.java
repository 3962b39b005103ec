package dallavan.com.lib_gallery;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The photo picker. Reads EXTRA_CURRENT_INDEX_SELECTED, EXTRA_NUM_OF_PHOTOS and
 * EXTRA_PHOTO_MODEL_LIST; answers RESULT_OK with EXTRA_CHANGED_PHOTOS (same length).
 * Only the members SelectImageActivity uses are written here (the gallery itself is issue #3's).
 */
public abstract class GalleryActivity extends AppCompatActivity {
    protected ViewGroup adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAd();
    }

    protected abstract void loadAd();
}
