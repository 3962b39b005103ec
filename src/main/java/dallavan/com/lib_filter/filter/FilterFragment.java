/*
 * Previews preset filter chains on a GPUImage view and, on save, renders the chosen one onto the
 * source bitmap through FilterFactory. newInstance sets the bitmap, listener and VIP state as
 * plain fields, not fragment arguments, so a fragment the system recreates has none of them and
 * closes itself in onViewCreated. The selected index is the one piece of state. It drives the
 * preview, the list highlight, the VIP check and the final render, and createPreset builds the
 * same chain for the same index every time.
 */
package dallavan.com.lib_filter.filter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.lib_filter.filter.gpu.FilterFactory;
import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;
import dallavan.com.lib_filter.filter.gpu.father.GPUFilterGroup;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteFilter;

import java.util.ArrayList;
import java.util.List;

import app.template2.StateFlags;
import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.FadeFilter;
import filters.HueFilter;
import filters.ToneFilter;
import filters.WarmthFilter;

/**
 * Preset filters over a photo: a tap previews one, save renders it onto the photo and hands the
 * result to the listener. Presets from FIRST_VIP_PRESET on are premium: used without VIP they
 * set StateFlags.flagFive, which every editor's save gate reads.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {

    /**
     * An entry's position is both its row in the list and the case createPreset switches on, so
     * the two must stay aligned.
     */
    public static final String[] PRESETS = {"Original", "Bright", "Vivid", "Warm", "Cool", "Fade", "Matte", "Vignette", "Shift"};
    public static final int FIRST_VIP_PRESET = 5;

    private Bitmap sourceBitmap;
    private OnFilterListener listener;
    private boolean isVip;
    private GPUImageView gpuImageView;
    private int selected = 0;

    public static FilterFragment newInstance(Bitmap bitmap, OnFilterListener listener, boolean isVip) {
        FilterFragment fragment = new FilterFragment();
        fragment.sourceBitmap = bitmap;
        fragment.listener = listener;
        fragment.isVip = isVip;
        return fragment;
    }

    /** The preset's filters, composed in one group. */
    public static GPUFilterGroup createPreset(int index) {
        List<GPUFilter> filters = new ArrayList<>();
        switch (index) {
            case 1:
                filters.add(new BrightnessFilter(AdjustMapper.brightness(65)));
                break;
            case 2:
                filters.add(new ContrastFilter(AdjustMapper.contrast(70)));
                break;
            case 3:
                filters.add(new WarmthFilter(AdjustMapper.warmth(80), 1f, 1f));
                break;
            case 4:
                filters.add(new WarmthFilter(AdjustMapper.warmth(20), 1f, 1f));
                break;
            case 5:
                filters.add(new FadeFilter(AdjustMapper.fade(60), 1f));
                break;
            case 6:
                // Matte applies fade(40) = 0.12, then tone(60) = 0.9, in that order.
                filters.add(new FadeFilter(AdjustMapper.fade(40), 1f));
                filters.add(new ToneFilter(AdjustMapper.tone(60)));
                break;
            case 7:
                VignetteFilter vignette = new VignetteFilter();
                vignette.setVignette(AdjustMapper.vignette(70));
                filters.add(vignette);
                break;
            case 8:
                filters.add(new HueFilter(AdjustMapper.hue(70)));
                break;
            default:
                // Index 0 and any unknown index get brightness 0, the value AdjustMapper gives at
                // 50, its no-change point, so the group is never empty.
                filters.add(new BrightnessFilter(0));
        }
        return new GPUFilterGroup(filters);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a bitmap, as after recreation, the fragment leaves rather than show an empty
        // preview.
        if (sourceBitmap == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        gpuImageView = view.findViewById(R.id.img_filter_gpu);
        gpuImageView.setImage(sourceBitmap);
        gpuImageView.setFilter(createPreset(selected));
        view.findViewById(R.id.btn_filter_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_filter_save).setOnClickListener(this);
        RecyclerView list = view.findViewById(R.id.filter_recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new PresetAdapter());
    }

    private void selectPreset(int index) {
        selected = index;
        gpuImageView.setFilter(createPreset(index));
        gpuImageView.requestRender();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_filter_exit) {
            getParentFragmentManager().popBackStack();
        } else if (v.getId() == R.id.btn_filter_save) {
            // Original saves nothing: the fragment closes and the listener is never called.
            if (selected == 0) {
                getParentFragmentManager().popBackStack();
                return;
            }
            if (selected >= FIRST_VIP_PRESET && !isVip) {
                // The flag is set before rendering, whatever the render's outcome; saving is not
                // stopped here.
                StateFlags.flagFive = true;
            }
            // A fresh group is rendered on FilterFactory's worker, not the preview's group. The
            // callback arrives on the main thread, possibly after the fragment was removed, hence
            // the isAdded check before popping.
            FilterFactory.renderToBitmap(sourceBitmap, createPreset(selected), bitmap -> {
                if (listener != null && bitmap != null) listener.onFilterApplied(bitmap);
                // The fragment closes whether or not a bitmap came back.
                if (isAdded()) getParentFragmentManager().popBackStack();
            });
        }
    }

    /**
     * Called on the main thread, and only when a preset other than Original rendered to a non-null
     * bitmap.
     */
    public interface OnFilterListener {
        void onFilterApplied(Bitmap bitmap);
    }

    private class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = (TextView) holder.itemView;
            // Label and highlight are recomputed on every bind, so rebinding the old and new rows
            // is enough to move the highlight.
            name.setText(position >= FIRST_VIP_PRESET && !isVip ? PRESETS[position] + " (VIP)" : PRESETS[position]);
            name.setSelected(position == selected);
            name.setOnClickListener(v -> {
                int old = selected;
                // The position is read at click time, since the one bound earlier may have
                // shifted.
                selectPreset(holder.getAdapterPosition());
                notifyItemChanged(old);
                notifyItemChanged(selected);
            });
        }

        @Override
        public int getItemCount() {
            return PRESETS.length;
        }
    }
}
