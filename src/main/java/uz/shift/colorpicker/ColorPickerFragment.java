/*
 * Hosts a horizontal color picker: show or showFragment place the fragment in a container, with
 * the initial color and a transparent-color flag as arguments. Once the view exists, setupViews
 * waits for the RecyclerView's layout to learn its width, builds the ColorAdapter, centers the
 * strip with side margins and sizes the preview views to one item. scrollToColor then lines up the
 * initial color, and a scroll listener reports and snaps to whichever item is in the middle. Taps
 * go through onItemClicked, which centers the tapped item and reports it through
 * OnColorSelectedListener.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ColorPickerFragment extends Fragment implements ColorAdapter.OnItemClickListener {
    public static final String PREV_BORDER_COLOR_KEY = "EXTRA_PREV_BORDER_COLOR";
    public static final String HAS_TRANSPARENT_COLOR_KEY = "EXTRA_HAS_TRANSPARENT_COLOR";
    private static final String TAG = ColorPickerFragment.class.getSimpleName();

    private RecyclerView colorRecycler;
    private ImageView previewImage;
    private View previewBar;
    private ColorAdapter colorAdapter;
    private LinearLayoutManager layoutManager;

    private int itemWidth;
    private float sideOffset;

    private Context context;
    private OnColorSelectedListener listener = null;

    /**
     * Call this method to display the color picker
     * @param activity an activity
     * @param containerId the container id
     * @param prevBorderColor the default color
     * @param hasTransparentColor does the transparent color added?
     * @param listener a callback
     */
    public static void show(FragmentActivity activity, int containerId, int prevBorderColor, boolean hasTransparentColor, OnColorSelectedListener listener) {
        // The listener is set on the new instance before it is added, so callbacks are in place
        // once the view is built.
        ColorPickerFragment fragment = new ColorPickerFragment().setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt(PREV_BORDER_COLOR_KEY, prevBorderColor);
        bundle.putBoolean(HAS_TRANSPARENT_COLOR_KEY, hasTransparentColor);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment).commit();
    }

    /**
     * Call this method to display the color picker
     * @param fragment a fragment
     * @param activity an activity
     * @param containerId the container
     * @param prevBorderColor the default color
     * @param hasTransparentColor does colors array has a transparent color?
     */
    public static void showFragment(ColorPickerFragment fragment, FragmentActivity activity, int containerId, int prevBorderColor, boolean hasTransparentColor) {
        // Unlike show, the caller's fragment keeps whatever listener it already has; only the
        // arguments are set here.
        Bundle bundle = new Bundle();
        bundle.putInt(PREV_BORDER_COLOR_KEY, prevBorderColor);
        bundle.putBoolean(HAS_TRANSPARENT_COLOR_KEY, hasTransparentColor);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment).commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_picker_fragment, container, false);
    }

    /**
     * Scroll to the given color, or to the start if it is not in the list
     *
     * @param prevColor default color
     */
    public void scrollToColor(int prevColor) {
        Log.d(TAG, "xxx = " + colorAdapter.getColorIndex(prevColor));
        Log.d(TAG, "xxx2 = " + prevColor);
        int colorIdx = colorAdapter.getColorIndex(prevColor);
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.item_width);

        Log.d(TAG, "sizeWidthChild=" + itemWidth);
        itemWidth = 0;
        // Subtracting padding turns the padded index into the position that, placed at the left
        // edge, leaves the color in the middle. A color not in the list gives -1 minus padding,
        // which fails the range check and falls back to position 0.
        colorIdx -= colorAdapter.getPadding();
        Log.d(TAG, "prevIdx=" + colorIdx);
        if(colorIdx >= 0 && colorIdx < colorAdapter.getItemCount()) {
            layoutManager.scrollToPositionWithOffset(colorIdx, Math.round(sideOffset));
        } else {
            layoutManager.scrollToPositionWithOffset(0, Math.round(sideOffset));
        }

        // The preview shows the requested color even when the list does not contain it.
        previewImage.setColorFilter(prevColor);
        previewBar.setBackgroundColor(prevColor);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // setupViews and scrollToColor read resources through this stored context, so both depend
        // on onAttach having run first.
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    private void setupViews(View view) {
        // Default palette; a true transparent flag swaps in the other array, and missing arguments
        // keep the default.
        int[] colors = context.getResources().getIntArray(R.array.colors);
        if(getArguments() != null) {
            if(getArguments().getBoolean(HAS_TRANSPARENT_COLOR_KEY)) {
                colors = context.getResources().getIntArray(R.array.colors_with_transparent);
            }
        }
        // Effectively final copy so the posted Runnable can capture it.
        final int[] finalColors = colors;
        colorRecycler = view.findViewById(R.id.color_recycler);
        previewImage = view.findViewById(R.id.color_preview);
        previewBar = view.findViewById(R.id.color_bar);

        // Posting defers the work until the RecyclerView is laid out, when getWidth returns its
        // real width. The adapter, offsets and layout manager all depend on that width, so
        // colorAdapter and layoutManager stay null until this runs.
        colorRecycler.post(new Runnable() {
            @Override
            public void run() {
                colorAdapter = new ColorAdapter(context, finalColors, colorRecycler.getWidth())
                        .setListener(ColorPickerFragment.this);

                // Example: width 1001 gives divisor 25, 40.04 px per slot and item width 40, so
                // sideOffset is 25 × 0.04 / 2 = 0.5, rounded to a 1 px margin on each side; an
                // exact split such as 1080/27 gives 0.
                float widthByOneItem = colorRecycler.getWidth() * 1f / ColorAdapter.divisor;
                sideOffset = ColorAdapter.divisor * (widthByOneItem - colorAdapter.getItemWidth()) / 2;

                // The cast requires the RecyclerView's parent to use FrameLayout params; any other
                // parent would throw ClassCastException here.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) colorRecycler.getLayoutParams();
                params.setMargins(Math.round(sideOffset), 0, Math.round(sideOffset), 0);
                colorRecycler.setLayoutParams(params);

                ViewGroup.LayoutParams weightLayoutParams = previewBar.getLayoutParams();
                weightLayoutParams.width = colorAdapter.getItemWidth();
                previewBar.setLayoutParams(weightLayoutParams);

                ViewGroup.LayoutParams colorViewParams = previewImage.getLayoutParams();
                colorViewParams.width = colorAdapter.getItemWidth();
                colorViewParams.height = colorAdapter.getItemWidth();
                previewImage.setLayoutParams(colorViewParams);

                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                colorRecycler.setLayoutManager(layoutManager);
                colorRecycler.setAdapter(colorAdapter);

                // Without arguments the method stops here, so neither the initial scroll nor the
                // scroll listener below is set up.
                if (getArguments() == null) return;
                int prevColor = getArguments().getInt(PREV_BORDER_COLOR_KEY);
                Log.d(TAG, "prevColor=" + prevColor);
                scrollToColor(prevColor);

                colorRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.d(TAG, "newState=" + newState);
                        // Snapping on idle: with first visible index 5 and 27 children, the center
                        // is 5 + 13 = 18, and placing 18 - 13 = 5 at the left edge (padding 13)
                        // keeps item 18 in the middle.
                        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Log.d(TAG, "SCROLL_STATE_IDLE findFirstVisibleItemPosition=" + layoutManager.findFirstVisibleItemPosition());
                            int centerPosition = layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount() / 2;
                            layoutManager.scrollToPositionWithOffset(centerPosition - colorAdapter.getPadding(), 0);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Layout passes report zero dx, so only real horizontal movement updates
                        // the preview and the listener.
                        if (dx != 0) {
                            int centerPosition = layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount() / 2;
                            // The color under the middle slot goes to both previews and the
                            // listener on every scroll step, not only when scrolling stops.
                            int color = colorAdapter.getColors().get(centerPosition);
                            Log.d(TAG, "CODE COLOR=" + color);
                            final String hexColor = String.format("#%06X", (0xFFFFFF & color));
                            Log.d(TAG, "aaa hexColor2=" + hexColor);
                            previewImage.setColorFilter(color);
                            previewBar.setBackgroundColor(color);
                            if (listener != null) listener.onColorChanged(color);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClicked(int position) {
        // The guard covers clicks that arrive before the posted setup has finished, and positions
        // outside the padded list.
        if (colorRecycler == null || previewImage == null || previewBar == null || colorAdapter == null || layoutManager == null || position < 0 || position >= colorAdapter.getColors().size()) return;
        Log.d(TAG, "onItemClicked at " + position);
        int color = colorAdapter.getColors().get(position);
        Log.d(TAG, "prevColor=" + color);
        // Placing position - padding at the left edge moves the tapped item to the center.
        layoutManager.scrollToPositionWithOffset(position - colorAdapter.getPadding(), 0);
        previewImage.setColorFilter(color);
        previewBar.setBackgroundColor(color);
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    /**
     * Returns this so it can be chained onto the constructor, as show does.
     */
    public ColorPickerFragment setListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }
}
