package dallavan.com.lib_filter.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Filter screen: the photo with a row of colour filters; the tick hands the filtered photo to the
 * listener and closes the screen, back closes it unchanged.
 */
public class FilterFragment extends Fragment {

    public interface OnFilterListener {
        void onFilterApplied(Bitmap bitmap);
    }

    static final String[] NAMES = {"Original", "Mono", "Sepia", "Invert", "Warm", "Cool"};

    private Bitmap source;
    private Bitmap filtered;
    private OnFilterListener listener;
    private boolean isVip;
    private ImageView preview;

    public static FilterFragment newInstance(Bitmap source, OnFilterListener listener, boolean isVip) {
        FilterFragment fragment = new FilterFragment();
        fragment.source = source;
        fragment.filtered = source;
        fragment.listener = listener;
        fragment.isVip = isVip;
        return fragment;
    }

    /** The colour matrix of filter index (0 = none). */
    static ColorMatrix matrix(int index) {
        ColorMatrix m = new ColorMatrix();
        switch (index) {
            case 1: m.setSaturation(0); break;
            case 2: m.setSaturation(0);
                m.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0}));
                break;
            case 3: m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break;
            case 4: m.setScale(1.15f, 1.0f, 0.85f, 1); break;
            case 5: m.setScale(0.85f, 1.0f, 1.15f, 1); break;
            default: break;
        }
        return m;
    }

    static Bitmap applyFilter(Bitmap source, int index) {
        if (index == 0) return source;
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix(index)));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);
        LinearLayout bar = new LinearLayout(requireContext());
        bar.addView(button("Back", v -> close()));
        bar.addView(button("Apply", v -> {
            if (listener != null) listener.onFilterApplied(filtered);
            close();
        }));
        root.addView(bar);
        preview = new ImageView(requireContext());
        preview.setImageBitmap(source);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout row = new LinearLayout(requireContext());
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            row.addView(button(NAMES[i], v -> {
                filtered = applyFilter(source, index);
                preview.setImageBitmap(filtered);
            }));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(requireContext());
        scroll.addView(row);
        root.addView(scroll);
        return root;
    }

    private TextView button(String text, View.OnClickListener onClick) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(onClick);
        return view;
    }

    private void close() {
        getParentFragmentManager().popBackStack();
    }
}
