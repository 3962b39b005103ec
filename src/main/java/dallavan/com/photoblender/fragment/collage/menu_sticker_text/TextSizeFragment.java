/*
 * Holds the text sticker tab for font size, padding and alignment. onViewCreated returns early
 * without arguments. Otherwise it reads the starting size and padding from arguments, sets the
 * seek bar ranges and then attaches this fragment as listener. Bar changes and alignment taps go
 * to TextSizeListener. Size is stored on the bar with an offset of 14, which is added back before
 * it is reported. setSizeProgress and setPaddingProgress let the owner move the bars afterwards.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.photo.editor.collage.maker.photoblender.R;

import collage.CollageLog;

import config.TextConfig;

public class TextSizeFragment extends BaseTextFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Argument keys the owner uses to pass the current size and padding.
     */
    public static final String TEXT_SIZE_KEY = "EXTRA_TEXT_SIZE_KEY";
    public static final String TEXT_PADDING_KEY = "EXTRA_TEXT_SIZE_PADDING";
    private static final String TAG = TextSizeFragment.class.getSimpleName();
    private AppCompatSeekBar sizeSeekBar;
    private AppCompatSeekBar paddingSeekBar;
    private TextSizeListener listener;

    /**
     * Uses expandListener from BaseTextFragment to request tab 2.
     */
    private void onExpandClicked(View view) {
        if (expandListener != null) {
            expandListener.onExpandRequested(2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the seek bars stay null, so the later setters would fail.
        if (getArguments() == null) {
            return;
        }
        sizeSeekBar = view.findViewById(R.id.sb_size_text);
        paddingSeekBar = view.findViewById(R.id.sb_padding_text);
        sizeSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        sizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        paddingSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        paddingSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        // Set Progress size
        int curProgressSize = getArguments().getInt(TextSizeFragment.TEXT_SIZE_KEY, TextConfig.DEFAULT_TEXT_SIZE);
        CollageLog.debug(TAG, "curProgressSize2=" + curProgressSize);
        // Bar positions 0 to 90 map to sizes 14 to 104. A size of 35, the default when the key is
        // missing, starts at position 21.
        sizeSeekBar.setMax(90);
        sizeSeekBar.setProgress((getArguments().getInt(TEXT_SIZE_KEY, 35)) - 14);
        // The listener is attached after the initial progress is set, so setup does not report a
        // change.
        sizeSeekBar.setOnSeekBarChangeListener(this);


        // Set Progress padding
        int curProgressPadding = getArguments().getInt(TEXT_PADDING_KEY, 0);
        CollageLog.debug(TAG, "curProgressPadding2=" + curProgressPadding);
        // Padding uses the bar position directly, from 0 to 100.
        paddingSeekBar.setMax(100);
        paddingSeekBar.setProgress(curProgressPadding);
        paddingSeekBar.setOnSeekBarChangeListener(this);


        view.findViewById(R.id.ic_left_alignment).setOnClickListener(this);
        view.findViewById(R.id.ic_center_alignment).setOnClickListener(this);
        view.findViewById(R.id.ic_right_alignment).setOnClickListener(this);
        view.findViewById(R.id.ivExpand).setOnClickListener((view1 -> onExpandClicked(view1)));
        view.setOnClickListener(TextSizeFragment::onRootClicked);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_size_text:
                if (listener != null) {
                    // Adds the offset back; for example, position 21 is reported as size 35.
                    listener.onSizeChanged(progress + 14);
                }
                break;
            case R.id.sb_padding_text:
                if (listener != null) {
                    listener.onPaddingChanged(progress);
                }
                break;
        }
    }

    private static void onRootClicked(View view) {
    }

    /**
     * Each alignment icon maps to one listener method, and nothing happens without a listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_left_alignment:
                if (listener != null) {
                    listener.onAlignLeft();
                }
                break;
            case R.id.ic_center_alignment:
                if (listener != null) {
                    listener.onAlignCenter();
                }
                break;
            case R.id.ic_right_alignment:
                if (listener != null) {
                    listener.onAlignRight();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_size_text, container, false);
    }

    public TextSizeFragment setListener(TextSizeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Set Progress bar
     *
     * @param progress
     */
    public void setPaddingProgress(int progress) {
        // The bar's listener is already attached, so this also fires onProgressChanged and reports
        // the padding back to the listener.
        paddingSeekBar.setProgress(progress);
    }

    /**
     * Set Progress bar
     *
     * @param progress
     */
    public void setSizeProgress(int progress) {
        // Takes a bar position, not a size; a size of 50 needs a progress of 36. Like the padding
        // setter, it reports the change back through the listener.
        sizeSeekBar.setProgress(progress);
    }

    public interface TextSizeListener {
        void onSizeChanged(int progress);

        void onPaddingChanged(int progress);

        void onAlignLeft();

        void onAlignCenter();

        void onAlignRight();
    }
}
