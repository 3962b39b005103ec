/*
 * Shows two seek bars, one for text size and one for text padding, and reports each move to the
 * TextSizeListener given to newInstance. After onCreateView inflates the layout, onViewCreated
 * calls initSeekBars. That method styles both bars, seeds them from the fragment's arguments and
 * registers this fragment as their change listener. onProgressChanged tells the bars apart by view
 * id and turns size progress back into a text size before passing it on.
 */
package dallavan.com.photoblender.fragment.text;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.photo.editor.collage.maker.photoblender.R;

public class TextSizeFragment extends TextToolFragment implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = TextSizeFragment.class.getSimpleName();
    private AppCompatSeekBar sizeSeekBar;
    private AppCompatSeekBar paddingSeekBar;
    /**
     * Shadows the inherited listener field, and only this one receives seek bar changes; when it
     * is null, moves are dropped.
     */
    private TextSizeListener listener;


    /**
     * Needs non-null getView() and getArguments(), so it runs from onViewCreated and the caller
     * must have set arguments; missing keys fall back to size 35 and padding 0.
     */
    private void initSeekBars() {
        this.sizeSeekBar = getView().findViewById(R.id.sb_size_text);
        this.paddingSeekBar = getView().findViewById(R.id.sb_padding_text);
        this.sizeSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        this.sizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        this.paddingSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        this.paddingSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // With a max of 50 the size bar spans sizes 14 to 64, and the default 35 gives progress
        // 21.
        this.sizeSeekBar.setMax(50);
        // Size progress is stored relative to a minimum text size of 14
        this.sizeSeekBar.setProgress(((int) getArguments().getFloat("TEXT_SIZE", 35.0f)) - 14);
        this.paddingSeekBar.setMax(50);
        // Padding progress equals the padding value; the seek bar clamps it to 0..50.
        this.paddingSeekBar.setProgress((int) getArguments().getFloat("PADDING_TEXT", 0.0f));
        this.sizeSeekBar.setOnSeekBarChangeListener(this);
        this.paddingSeekBar.setOnSeekBarChangeListener(this);
    }

    public static TextSizeFragment newInstance(TextSizeListener listener) {
        TextSizeFragment f = new TextSizeFragment();
        f.listener = listener;
        return f;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_padding_text:
                if (this.listener != null) {
                    this.listener.onPaddingChanged(progress);
                    return;
                }
                break;
            case R.id.sb_size_text:
                if (this.listener != null) {
                    // Undoes the offset set in initSeekBars, so progress 21 yields size 35.
                    this.listener.onSizeChanged(progress + 14);
                    return;
                }
                break;
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSeekBars();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_edit_fragment, container, false);
    }

    public interface TextSizeListener {
        void onPaddingChanged(int i);

        void onSizeChanged(int i);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
