/*
 * Holds a tab that contains only a color picker and forwards each value it reports to
 * BlurEditorListener.applyBlurRadius. setupBlurViews runs on every view creation without any
 * argument check. It places a ColorPickerFragment, built without a transparent color, into the
 * picker container as a child fragment. The expand button asks the panel listener to show tab 1.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.photo.editor.collage.maker.photoblender.R;

import uz.shift.colorpicker.ColorPickerFragment;
import uz.shift.colorpicker.OnColorSelectedListener;

public class BlurEditorFragment extends BaseCollageFragment implements OnColorSelectedListener {
    private BlurEditorListener listener;

    private void onExpandClicked(View view) {
        if (getPanelListener() != null) {
            getPanelListener().selectTab(1);
        }
    }

    /**
     * Sets up the color picker of this tab, without a transparent color.
     */
    public void setupBlurViews(View v) {
        // Unlike the other tabs, the panel listener here comes from findEditorFragment; if that
        // returns null, expand clicks do nothing.
        setPanelListener(findEditorFragment());
        v.findViewById(R.id.ivExpand).setOnClickListener((view -> onExpandClicked(view)));
        Fragment fragment = new ColorPickerFragment().setListener(this);
        Bundle bundle = new Bundle();
        // Turns off the transparent choice in the picker.
        bundle.putBoolean("EXTRA_HAS_TRANSPARENT_COLOR", false);
        fragment.setArguments(bundle);
        try {
            // replace swaps out any picker already in the container, so re-creating the view does
            // not stack pickers; a failed commit is only printed.
            getChildFragmentManager().beginTransaction().replace(R.id.container_color_picker, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBlurViews(view);
        view.setOnClickListener(BlurEditorFragment::onRootClicked);
    }

    /**
     * The picker's int is passed on unchanged as the blur argument, and nothing happens without a
     * listener.
     */
    @Override
    public void onColorChanged(int newColor) {
        if (listener != null) {
            listener.applyBlurRadius(newColor);
        }
    }

    private static void onRootClicked(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_color_blur, container, false);
    }

    /**
     * Returns this for chaining.
     */
    public BlurEditorFragment setListener(BlurEditorListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BlurEditorListener {
        void applyBlurRadius(int progress);
    }
}
