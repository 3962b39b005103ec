/*
 * Declares the contract between the edit panel and the editor: cancel, replace the photo, or use a
 * bitmap as the background. The fragment itself adds no views or behaviour.
 */
package edit;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/**
 * The photo edit panel of the square editor's bottom bar; the editor hears its actions through
 * EditToolListener.
 */
public class EditToolFragment extends Fragment {

    public interface EditToolListener {
        void onEditCancel();

        /** Pick another photo to replace the edited one. */
        void onReplacePhoto();

        /** A bitmap to use as the square's background. */
        void onBackgroundBitmap(Bitmap bitmap);
    }
}
