/*
 * Shows an opacity-only panel with a plain SeekBar spanning 0..235, starting at the alpha given to
 * newInstance. Every move the user makes goes straight to the listener while dragging, and the
 * start and end of touches are ignored. The listener and alpha are held in fields set by
 * newInstance, and a null listener drops the moves.
 */
package itemmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;

/**
 * An opacity panel for the selected item: the slider gives 0..235 (alpha - 20).
 */
public class ItemStyleFragment extends BaseViewModelFragment implements SeekBar.OnSeekBarChangeListener {

    private ItemStyleListener listener;
    /**
     * Only positions the slider; slider moves do not update it.
     */
    private int alpha = 255;

    public static ItemStyleFragment newInstance(ItemStyleListener listener, int alpha) {
        ItemStyleFragment f = new ItemStyleFragment();
        f.listener = listener;
        f.alpha = alpha;
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opacity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SeekBar opacity = view.findViewById(R.id.seekbar_opacity);
        opacity.setMax(255 - ItemMenuFragment.MIN_ALPHA);
        // For example, alpha 128 puts the slider at 108, and any alpha below 20 clamps to 0.
        opacity.setProgress(Math.max(0, alpha - ItemMenuFragment.MIN_ALPHA));
        // The listener is attached after setProgress, so the starting position is not reported.
        opacity.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps programmatic setProgress calls from writing an alpha back to
        // the item.
        if (fromUser && listener != null) listener.setSelectedTextAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface ItemStyleListener {
        /** Sets the selected item's alpha to progress + 20 and keeps it for the next stickers. */
        void setSelectedTextAlpha(int progress);
    }
}
