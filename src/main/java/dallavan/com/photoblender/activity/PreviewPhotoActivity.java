/*
 * Full-screen viewer that loads the image path passed under "KEY_PHOTO_PATH" with Glide.
 * SaveActivity opens it with a shared-element transition named "profile".
 */
package dallavan.com.photoblender.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.photo.editor.collage.maker.photoblender.R;

public class PreviewPhotoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_preview_photo);

        // FLAG_FULLSCREEN hides the status bar while the image is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView imageView = findViewById(R.id.iv_preview);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        String filePath = getIntent().getStringExtra("KEY_PHOTO_PATH");

        Glide.with(this).load(filePath).into(imageView);

    }

    private void onCloseClicked(View view) {
        // Finishes by reversing the shared-element transition back to the SaveActivity thumbnail,
        // on platform versions that support it.
        supportFinishAfterTransition();
    }
}
