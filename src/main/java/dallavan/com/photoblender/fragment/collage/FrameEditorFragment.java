/*
 * Holds the frame tab, which pairs a horizontal list of frame patterns with a border color picker.
 * setupFrameViews, run from onViewCreated, wires the pattern adapter and the expand button first.
 * It adds the picker only when arguments exist and seeds it with the previous frame color. Pattern
 * picks go to applyFrameImage. Color changes from the picker or from onFrameColorChanged both go
 * to applyFrameColor, and all are dropped when no listener is set. Expand selects tab 0.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.FrameItemAdapter;
import dallavan.com.photoblender.adapter.collage.FramePatternAdapter;
import dallavan.com.photoblender.adapter.collage.SpacingItemDecoration;

import com.photo.editor.collage.maker.photoblender.R;

import listener.FrameColorListener;

import uz.shift.colorpicker.ColorPickerFragment;
import uz.shift.colorpicker.OnColorSelectedListener;

public class FrameEditorFragment extends BaseCollageFragment implements FrameColorListener, FrameItemAdapter.FrameItemListener, OnColorSelectedListener {
    private FrameEditorListener listener;

    /**
     * Selects tab 0, unlike the background and blur tabs, which select tab 1.
     */
    private void onExpandClicked(View view) {
        if (getPanelListener() != null) {
            getPanelListener().selectTab(0);
        }
    }

    /**
     * FrameColorListener callback; it shares applyFrameColor with picker changes in
     * onColorChanged.
     */
    @Override
    public void onFrameColorChanged(int color) {
        if (listener != null) {
            listener.applyFrameColor(color);
        }
    }

    /**
     * Called by FramePatternAdapter, which receives this fragment as its listener below.
     */
    @Override
    public void onFramePatternSelected(String url) {
        if (listener != null) {
            listener.applyFrameImage(url);
        }
    }

    /**
     * Sets up the frame pattern list and the border color picker.
     */
    public void setupFrameViews(View v) {
        setPanelListener(findLayoutEditor());
        FramePatternAdapter patternAdapter = new FramePatternAdapter(getActivity());
        patternAdapter.setListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView imageRecyclerview1 = v.findViewById(R.id.listFramePattern);
        // Integer division gives a spacing of 2.
        imageRecyclerview1.addItemDecoration(new SpacingItemDecoration(12 / 6));
        imageRecyclerview1.setLayoutManager(layoutManager);
        imageRecyclerview1.setAdapter(patternAdapter);
        v.findViewById(R.id.ivExpand).setOnClickListener((view -> onExpandClicked(view)));


        // The pattern list and expand button are already set up, so without arguments the tab
        // still works, just with no color picker.
        if (getArguments() == null) {
            return;
        }
        // getInt yields 0 when the key is absent.
        int prevBorderColor = getArguments().getInt("EXTRA_COLOR_FRAME_COLLAGEVIEW");
        Fragment fragment = new ColorPickerFragment().setListener(this);
        Bundle bundle = new Bundle();
        // Hands the current frame color to the picker under its own key, and allows a transparent
        // choice.
        bundle.putInt("EXTRA_PREV_BORDER_COLOR", prevBorderColor);
        bundle.putBoolean("EXTRA_HAS_TRANSPARENT_COLOR", true);
        fragment.setArguments(bundle);
        try {
            // replace keeps at most one picker in the container; a failed commit is only printed,
            // leaving the pattern list in place.
            getChildFragmentManager().beginTransaction().replace(R.id.container_color_picker, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFrameViews(view);
        view.setOnClickListener(FrameEditorFragment::onRootClicked);
    }

    /**
     * Picker callback, forwarded like onFrameColorChanged.
     */
    @Override
    public void onColorChanged(int newColor) {
        if (listener != null) {
            listener.applyFrameColor(newColor);
        }
    }

    private static void onRootClicked(View v) {
        /* Should be empty */
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_frame_editor, container, false);
    }

    /**
     * Returns this for chaining.
     */
    public FrameEditorFragment setListener(FrameEditorListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FrameEditorListener {
        void applyFrameImage(String url);

        void applyFrameColor(int color);
    }
}
