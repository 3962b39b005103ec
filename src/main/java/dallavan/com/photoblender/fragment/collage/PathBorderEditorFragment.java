/*
 * Border editor panel made of a horizontal list of background entries, an expand button and a
 * colour picker. initViews wires all three when the view is created. A picked list entry becomes
 * onBorderPathSelected, the expand button becomes onExpandRequested and a colour change becomes
 * onBorderColorChanged, each dropped while no BorderEditorListener is set.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.BackgroundAdapter;
import dallavan.com.photoblender.adapter.collage.SpacingItemDecoration;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;

import com.photo.editor.collage.maker.photoblender.R;

import collage.CollageLog;

import uz.shift.colorpicker.ColorPickerFragment;
import uz.shift.colorpicker.OnColorSelectedListener;

public class PathBorderEditorFragment extends BaseViewModelFragment
        implements BackgroundAdapter.BackgroundListener, OnColorSelectedListener {
    private static final String TAG = PathBorderEditorFragment.class.getSimpleName();
    private BorderEditorListener listener;


    public interface BorderEditorListener {
        void onBorderColorChanged(int color);

        void onExpandRequested();

        void onBorderPathSelected(String key);
    }

    public PathBorderEditorFragment() {
        // Required empty public constructor
    }

    @Override
    public void goBack() {

    }

    /**
     * Returns this for chaining; the listener is read when each callback fires, so setting it
     * after creation still takes effect.
     */
    public PathBorderEditorFragment setListener(BorderEditorListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_path_border_editor, container, false);
    }

    private void onExpandClicked(View v) {
        CollageLog.debug(TAG, "on click expand button");
        if (listener != null) {
            listener.onExpandRequested();
        }
    }

    /**
     * The list and the expand button are set up first, so they work even when missing arguments
     * end the method before the colour picker is added.
     */
    public void initViews(View rootView) {
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(getActivity()).setListener(this);

        RecyclerView recyclerExpand = rootView.findViewById(R.id.recycle_view_backgound);
        recyclerExpand.addItemDecoration(new SpacingItemDecoration(2));
        recyclerExpand.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerExpand.setAdapter(backgroundAdapter);

        ((AppCompatImageView) rootView.findViewById(R.id.ivExpand)).setOnClickListener(this::onExpandClicked);

        int borderColor;
        if (getArguments() == null) {
            return;
        }
        // Initial picker colour; getInt yields 0 when the key is absent.
        borderColor = getArguments().getInt("EXTRA_BORDER_PHOTO_COLOR");
        CollageLog.debug(TAG, "borderColor=" + borderColor);
        try {
            // The picker is placed into container_color_picker with this fragment as its
            // OnColorSelectedListener; any exception while showing it is printed and not rethrown.
            ColorPickerFragment.show(getActivity(), R.id.container_color_picker, borderColor, true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackgroundSelected(String key) {
        if (this.listener != null) {
            listener.onBorderPathSelected(key);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        // Setting a listener makes the root clickable, so taps on empty parts of the panel are
        // consumed here instead of reaching views behind it.
        view.setOnClickListener(PathBorderEditorFragment::onRootClicked);
    }

    private static void onRootClicked(View v) {

    }

    /**
     * The value is passed unchanged to onBorderColorChanged.
     */
    @Override
    public void onColorChanged(int color) {
        if (listener != null) {
            listener.onBorderColorChanged(color);
        }
    }
}
