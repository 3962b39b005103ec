/*
 * Holds the background tab of the collage editor, which offers a horizontal list of background
 * colors and an embedded color picker. When the view is created with arguments,
 * setupBackgroundViews wires the list adapter, the expand button and a ColorPickerFragment seeded
 * with the previous background color. Colors from the list, colors from the picker and background
 * images all reach the BackgroundEditorListener's apply methods. If no listener was set through
 * setListener, those choices are dropped. The expand button asks the panel listener to show tab 1.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.BackgroundColorAdapter;
import dallavan.com.photoblender.adapter.collage.SpacingItemDecoration;

import com.photo.editor.collage.maker.photoblender.R;

import collage.CollageLog;

import listener.BackgroundImageListener;
import listener.ColorPickListener;

import uz.shift.colorpicker.ColorPickerFragment;
import uz.shift.colorpicker.OnColorSelectedListener;

public class BackgroundEditorFragment extends BaseCollageFragment implements ColorPickListener, BackgroundImageListener, OnColorSelectedListener {
    private static final String TAG = BackgroundEditorFragment.class.getSimpleName();
    private BackgroundEditorListener listener;

    /**
     * Uses the panel listener stored by setupBackgroundViews, so it does nothing if that listener
     * came back null.
     */
    private void onExpandClicked(View view) {
        if (getPanelListener() != null) {
            getPanelListener().selectTab(1);
        }
    }

    /**
     * Sets up the background color list and the embedded color picker.
     */
    public void setupBackgroundViews(View v) {

        // This must run before the expand button can be clicked, because onExpandClicked reads the
        // listener set here.
        setPanelListener(findLayoutEditor());
        BackgroundColorAdapter backgroundColorAdapter = new BackgroundColorAdapter(getActivity());
        backgroundColorAdapter.setListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView imageRecyclerview = v.findViewById(R.id.listBackgroundEditor);
        // 12 / 6 is integer division, so the spacing passed is 2.
        imageRecyclerview.addItemDecoration(new SpacingItemDecoration(12 / 6));
        imageRecyclerview.setLayoutManager(layoutManager);
        imageRecyclerview.setAdapter(backgroundColorAdapter);


        // getArguments() is non-null here only because onViewCreated returns early without
        // arguments; a missing key makes getInt return 0.
        int prevBgColor = getArguments().getInt("EXTRA_BG_COLLAGEVIEW_COLOR_1");
        CollageLog.debug(TAG, "onColorSelected prevBgColor=" + prevBgColor + "_|_NO_COLOR_VALUE=30212");

        v.findViewById(R.id.ivExpand).setOnClickListener((view -> onExpandClicked(view)));
        try {
            // If showing the picker fails, the exception is only printed, so the color list above
            // stays usable.
            ColorPickerFragment.show(getActivity(), R.id.container_color_picker, prevBgColor, true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by BackgroundColorAdapter when a list color is tapped; it goes to the same
     * applyBackgroundColor as picker changes.
     */
    @Override
    public void onBackgroundColorSelected(int color) {
        if (listener != null) {
            listener.applyBackgroundColor(color);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is wired: no list, no picker and no expand handler.
        if (getArguments() == null) {
            return;
        }
        setupBackgroundViews(view);
        // Setting a click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views behind the panel.
        view.setOnClickListener(BackgroundEditorFragment::onRootClicked);
    }

    @Override
    public void onColorChanged(int newColor) {
        if (listener != null) {
            listener.applyBackgroundColor(newColor);
        }
    }

    @Override
    public void onBackgroundImageSelected(String url) {
        if (listener != null) {
            listener.applyBackgroundImage(url);
        }
    }

    private static void onRootClicked(View v) {
        /* Should be empty */
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_background_editor, container, false);
    }

    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    public BackgroundEditorFragment setListener(BackgroundEditorListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BackgroundEditorListener {
        void applyBackgroundImage(String url);

        void applyBackgroundColor(int color);
    }
}
