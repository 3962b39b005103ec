/*
 * Queries MediaStore once on create, groups every image path into albums by bucket name, and shows
 * either the album list or one album's grid, switching between them by visibility. The slot list
 * is the state that matters. Picks write into it at currentIndex, the counter and the finish
 * decision read it, and the same list goes back to the caller. Done returns only when at least one
 * slot is filled; back from the album list cancels.
 */
package dallavan.com.lib_gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.adapter.GalleryAdapter;
import dallavan.com.lib_gallery.adapter.PhotoAdapter;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_gallery.model.PhotoModel2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo picker: the albums of MediaStore, then a grid of the chosen album. The caller hands in a
 * list of photo slots (null = empty) and the slot to fill first; each picked photo fills the
 * current slot and moves on to the next empty one. When no slot is left empty, or on Done, the
 * slots go back as RESULT_OK in EXTRA_CHANGED_PHOTOS.
 */
public class GalleryActivity extends AppCompatActivity implements GalleryAdapter.ItemClickListener, PhotoAdapter.PhotoClickListener {

    /**
     * Callers pass EXTRA_CURRENT_INDEX_SELECTED and EXTRA_NUM_OF_PHOTOS as ints and
     * EXTRA_PHOTO_MODEL_LIST as a parcelable list; EXTRA_CHANGED_PHOTOS carries the slots back.
     */
    public static final String EXTRA_CURRENT_INDEX_SELECTED = "EXTRA_CURRENT_INDEX_SELECTED";
    public static final String EXTRA_NUM_OF_PHOTOS = "EXTRA_NUM_OF_PHOTOS";
    public static final String EXTRA_PHOTO_STYPE = "EXTRA_PHOTO_STYPE";
    public static final String EXTRA_PHOTO_MODEL_LIST = "EXTRA_PHOTO_MODEL_LIST";
    public static final String EXTRA_CHANGED_PHOTOS = "EXTRA_CHANGED_PHOTOS";

    protected FrameLayout adContainer;

    private final List<PhotoModel2> albums = new ArrayList<>();
    /**
     * Keeps insertion order, so with the newest-first query the album holding the newest photo
     * comes first.
     */
    private final Map<String, List<PhotoModel>> albumPhotos = new LinkedHashMap<>();
    private final List<PhotoModel> shownPhotos = new ArrayList<>();
    /**
     * Null entries mark empty slots; the size does not change after onCreate.
     */
    private ArrayList<PhotoModel> slots;
    private int currentIndex;

    private RecyclerView albumView, photoView;
    private PhotoAdapter photoAdapter;
    private TextView titleView, countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        adContainer = findViewById(R.id.gallery_ad_container);
        titleView = findViewById(R.id.tv_gallery_title);
        countView = findViewById(R.id.tv_gallery_count);
        findViewById(R.id.btn_gallery_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_gallery_done).setOnClickListener(view -> onDoneClicked());

        // The caller's list keeps its size; without one there are EXTRA_NUM_OF_PHOTOS empty slots.
        Intent intent = getIntent();
        slots = intent.getParcelableArrayListExtra(EXTRA_PHOTO_MODEL_LIST);
        if (slots == null) slots = new ArrayList<>();
        // For example, no list and a count of 3 give [null, null, null]; a list of 4 with a count
        // of 3 stays at 4.
        int numOfPhotos = intent.getIntExtra(EXTRA_NUM_OF_PHOTOS, 1);
        while (slots.size() < numOfPhotos) slots.add(null);
        currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX_SELECTED, 0);
        // An out-of-range start, such as 5 with 3 slots, falls back to the first slot.
        if (currentIndex < 0 || currentIndex >= slots.size()) currentIndex = 0;

        // Albums load before the adapter is built, so it starts with the full list; the query runs
        // on the main thread.
        loadAlbums();
        albumView = findViewById(R.id.rv_gallery_album);
        albumView.setLayoutManager(new LinearLayoutManager(this));
        albumView.addItemDecoration(new GalleryAdapter.SpacingDecoration((int) (8 * getResources().getDisplayMetrics().density)));
        GalleryAdapter galleryAdapter = new GalleryAdapter(albums, this);
        galleryAdapter.setItemClickListener(this);
        albumView.setAdapter(galleryAdapter);

        photoView = findViewById(R.id.rv_gallery_photo);
        photoView.setLayoutManager(new GridLayoutManager(this, 3));
        // shownPhotos is handed over once and later refilled in place by onItemClick, not
        // replaced.
        photoAdapter = new PhotoAdapter(this, shownPhotos, this);
        photoView.setAdapter(photoAdapter);

        updateCount();
        loadAd();
    }

    /**
     * One album per MediaStore bucket, newest photo first; the album's thumbnail is its newest
     * photo.
     */
    private void loadAlbums() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves no albums to show.
        if (cursor == null) return;
        Map<String, PhotoModel2> byTitle = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path == null) continue;
            String title = cursor.getString(1);
            // Without a bucket name, the parent folder's name is used: /x/Camera/a.jpg goes to
            // Camera.
            if (title == null) title = new File(path).getParentFile().getName();
            // Albums are keyed by title, so two buckets with the same name become one album.
            PhotoModel2 album = byTitle.get(title);
            if (album == null) {
                album = new PhotoModel2();
                album.setTitle(title);
                // Rank is the order of first appearance: 0 for the album with the newest photo.
                album.setRank(byTitle.size());
                album.path = path;
                byTitle.put(title, album);
                albumPhotos.put(title, new ArrayList<>());
            }
            album.count++;
            albumPhotos.get(title).add(new PhotoModel(path));
        }
        cursor.close();
        albums.addAll(byTitle.values());
    }

    /** Hook for the app's banner in adContainer. */
    protected void loadAd() {
    }

    @Override
    public void onItemClick(int pos) {
        if (pos < 0 || pos >= albums.size()) return;
        PhotoModel2 album = albums.get(pos);
        shownPhotos.clear();
        shownPhotos.addAll(albumPhotos.get(album.getTitle()));
        photoAdapter.notifyDataSetChanged();
        titleView.setText(album.getTitle());
        albumView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhotoClick(PhotoModel selectedPhoto, View view) {
        // A tap once finishing has begun is ignored, so a quick second tap cannot change the
        // returned slots.
        if (isFinishing()) return;
        slots.set(currentIndex, selectedPhoto);
        // Next empty slot after the current one (wrapping); none left means the pick is complete.
        for (int i = 1; i <= slots.size(); i++) {
            // i runs from 1 to size, so every slot is checked once, the current one last: with 3
            // slots and current 2, it checks 0, 1, then 2. The current slot was just filled, so
            // reaching the end means none is empty.
            int index = (currentIndex + i) % slots.size();
            if (slots.get(index) == null) {
                currentIndex = index;
                updateCount();
                return;
            }
        }
        finishWithPhotos();
    }

    /**
     * With no slot filled, it finishes without setting a result, which the caller receives as
     * RESULT_CANCELED.
     */
    private void onDoneClicked() {
        for (PhotoModel photo : slots) {
            if (photo != null) {
                finishWithPhotos();
                return;
            }
        }
        finish();
    }

    private void updateCount() {
        int picked = 0;
        for (PhotoModel photo : slots) {
            if (photo != null) picked++;
        }
        countView.setText(getString(R.string.gallery_picked, picked, slots.size()));
    }

    private void finishWithPhotos() {
        Intent data = new Intent();
        // Slots left empty are still null at their positions.
        data.putParcelableArrayListExtra(EXTRA_CHANGED_PHOTOS, slots);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // From an album's grid, back returns to the albums; from the albums it cancels.
        if (photoView.getVisibility() == View.VISIBLE) {
            photoView.setVisibility(View.GONE);
            albumView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.select_picture);
        } else {
            // Leaving from the album list sets no result, so picks made so far are dropped.
            super.onBackPressed();
        }
    }
}
