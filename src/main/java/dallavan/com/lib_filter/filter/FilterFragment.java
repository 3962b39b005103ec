package dallavan.com.lib_filter.filter;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/**
 * The photo filter screen. Only the members the collage editor calls are written here (the
 * filters themselves are issue #4's).
 */
public class FilterFragment extends Fragment {
    private Bitmap bitmap;
    private OnFilterListener listener;
    private boolean isPremium;

    public interface OnFilterListener {
        void onFilterApplied(Bitmap bitmap);
    }

    public static FilterFragment newInstance(Bitmap bitmap, OnFilterListener listener, boolean isPremium) {
        FilterFragment fragment = new FilterFragment();
        fragment.bitmap = bitmap;
        fragment.listener = listener;
        fragment.isPremium = isPremium;
        return fragment;
    }
}
