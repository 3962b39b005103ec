/*
 * Shows the sticker menu: a horizontal list of sticker controls, an opacity slider, and back and
 * done buttons. Control clicks go to the callback through the adapter. Slider moves go to
 * callback.onItemClicked while the user drags, and the value where the drag stops goes to
 * styleListener. Either listener may be null, and then its events are dropped. The starting alpha
 * only sets where the slider begins.
 */
package itemmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import dallavan.com.photoblender.adapter.sticker.StickerControlAdapter;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;

/**
 * The bottom menu of a selected sticker: the move/zoom/rotate controls, an opacity slider and
 * done. Opacity runs 20..255: the slider gives 0..235 and the host adds 20.
 */
public class ItemMenuFragment extends BaseViewModelFragment implements View.OnClickListener,
        DiscreteSeekBar.OnProgressChangeListener {

    /**
     * The lowest opacity the slider allows. The slider maximum is 255 - 20 = 235, so slider 0
     * means alpha 20.
     */
    public static final int MIN_ALPHA = 20;

    private ItemMenuCallback callback;
    private ItemStyleFragment.ItemStyleListener styleListener;
    /**
     * Only used to place the slider in onViewCreated; slider moves do not update it.
     */
    private int alpha = 255;

    public static ItemMenuFragment newInstance(ItemMenuCallback callback, ItemStyleFragment.ItemStyleListener styleListener, int alpha) {
        ItemMenuFragment f = new ItemMenuFragment();
        f.callback = callback;
        f.styleListener = styleListener;
        f.alpha = alpha;
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView controls = view.findViewById(R.id.editer_rview);
        controls.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // setListener returns the adapter, so the callback receives every control click.
        controls.setAdapter(new StickerControlAdapter(requireContext()).setListener(callback));
        DiscreteSeekBar opacity = view.findViewById(R.id.sticker_opacity_seekbar);
        opacity.setMax(255 - MIN_ALPHA);
        // For example, alpha 255 puts the slider at 235 and alpha 100 at 80. Any alpha below 20
        // clamps to 0.
        opacity.setProgress(Math.max(0, alpha - MIN_ALPHA));
        // The listener is attached after setProgress, so the starting value is never reported.
        opacity.setOnProgressChangeListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and done both close the menu the same way.
        if (callback != null) callback.closeMenuAndPop();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The controls' listener hears the opacity too: onItemClicked(progress), alpha - 20.
        if (fromUser && callback != null) callback.onItemClicked(value);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    /** The value the slider stops at also becomes the alpha of the stickers added next. */
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Forwards the slider value (0..235), not the alpha; the listener adds 20.
        if (styleListener != null) styleListener.setSelectedTextAlpha(seekBar.getProgress());
    }

    /** The sticker controls and opacity (onItemClicked), and closing the menu. */
    public interface ItemMenuCallback extends StickerControlAdapter.OnStickerControlListener {
        void closeMenuAndPop();
    }
}
