/*
 * Offers a horizontal list of gradient choices plus a border-width seek bar, and reports picks,
 * width changes, apply and close to a ColorListener set in newInstance. initViews builds the item
 * list and hands it, with the starting selection, to a GradientAdapter that calls back into
 * onGradientSelected. It also maps the seek bar to a width between minWidth and minWidth plus
 * maxWidth. The seek bar is hidden while index 0, the entry placed ahead of the presets, is
 * selected. The last width chosen is cached in borderWidth and sent with every later pick.
 */
package dallavan.com.photoblender.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.square.GradientAdapter;
import dallavan.com.photoblender.custom.square.GradientHelper;
import dallavan.com.photoblender.model.IntArrayHolder;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;
import java.util.List;

public class ColorSquareFragment extends Fragment
        implements View.OnClickListener, GradientAdapter.OnGradientSelectedListener {

    /**
     * Lower bound of the border width; the seek bar's progress is the width minus this value.
     */
    public static final int minWidth = 4;
    /**
     * Used as the seek bar maximum, so widths run from 4 up to 14.
     */
    public static final int maxWidth = 10;

    private ColorListener listener;
    private RecyclerView recyclerView;
    private AppCompatSeekBar borderSeekBar;
    private final List<IntArrayHolder> items = new ArrayList<>();
    private int selectedIndex = 0;
    private int borderWidth = minWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_sq, container, false);
    }

    // ── Load items ───────────────────────────────────────────────────────────
    private void loadItems() {
        // Clearing first keeps the list from growing when the view is rebuilt. The entry with 0
        // and null always sits at index 0, so preset k lands at index k+1.
        items.clear();
        items.add(new IntArrayHolder(0, null));
        items.addAll(GradientHelper.getPresets());
    }

    // ── Setup RecyclerView ───────────────────────────────────────────────────
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        GradientAdapter adapter = new GradientAdapter(
                requireContext(), items, selectedIndex);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = requireView().findViewById(R.id.rv_color_sq);
        borderSeekBar = requireView().findViewById(R.id.seekbar_width_border);
        requireView().findViewById(R.id.btn_save_scolor_gradient).setOnClickListener(this);
        requireView().findViewById(R.id.btn_close).setOnClickListener(this);
        loadItems();
        setupRecycler();
        borderSeekBar.setMax(maxWidth);
        // Turns the stored width into progress: a width of 7 shows as 3.
        borderSeekBar.setProgress(borderWidth - minWidth);
        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check ignores the setProgress call above. Progress 3 becomes width
                // 7, which is both cached and reported.
                if (fromUser && listener != null) {
                    borderWidth = progress + minWidth;
                    listener.onBorderWidthSelected(borderWidth);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // INVISIBLE rather than GONE keeps the bar's space in the layout when the entry at index 0
        // is the starting choice.
        if (selectedIndex == 0) {
            borderSeekBar.setVisibility(View.INVISIBLE);
        }

    }

    public static ColorSquareFragment newInstance(ColorListener listener, int selectedIndex, int borderWidth) {
        ColorSquareFragment colorSquareFragment = new ColorSquareFragment();
        colorSquareFragment.listener = listener;
        colorSquareFragment.selectedIndex = selectedIndex;
        colorSquareFragment.borderWidth = borderWidth;
        return colorSquareFragment;
    }

    /**
     * Returns null when the index is past the last item. Before initViews runs the list is empty,
     * so every index gives null.
     */
    public IntArrayHolder getItem(int getSelectedIndex) {
        if (items.size() - 1 >= getSelectedIndex) return items.get(getSelectedIndex);
        return null;
    }

    /**
     * Shows or hides the width bar to match the pick, then passes along the cached width, so
     * picking a gradient after setting width 9 reports 9.
     */
    @Override
    public void onGradientSelected(int index, IntArrayHolder item) {
        if(index == 0){
            borderSeekBar.setVisibility(View.INVISIBLE);
        }
        else {
            borderSeekBar.setVisibility(View.VISIBLE);
        }
        if (listener != null) listener.onColorSelected(index, item, borderWidth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.btn_close:
                if (listener != null) listener.onColorClose();
                break;
            case R.id.btn_save_scolor_gradient:
                if (listener != null) {
                    listener.onColorApply();
                }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

    }

    public interface ColorListener {
        void onColorClose();

        void onColorSelected(int index, IntArrayHolder item, int borderWidth);

        void onBorderWidthSelected(int borderWidth);

        void onColorApply();
    }


}
