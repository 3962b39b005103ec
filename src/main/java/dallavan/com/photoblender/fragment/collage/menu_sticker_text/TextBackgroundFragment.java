/*
 * Background panel for text stickers: a horizontal pattern list above an embedded colour picker,
 * which starts at the saved KEY_BG_COLOR_TEXT colour. Colours picked in the picker or chosen in
 * the menu, and pattern choices, go to the BackgroundListener, which StickerTextFragment relays
 * onward. The expand icon reports position 1 to the expand listener.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.PatternAdapter;
import dallavan.com.photoblender.utils.PrefsHelper;

import collage.CollageLog;

import com.photo.editor.collage.maker.photoblender.R;

import listener.BackgroundMenuListener;
import listener.ColorChangeListener;
import listener.PatternSelectListener;

import uz.shift.colorpicker.ColorPickerFragment;
import uz.shift.colorpicker.OnColorSelectedListener;

public class TextBackgroundFragment extends BaseTextFragment implements BackgroundMenuListener, PatternSelectListener, ColorChangeListener, OnColorSelectedListener {
    private static final String TAG = TextBackgroundFragment.class.getSimpleName();
    /**
     * Set through setListener before the panel is shown. While it is null, selections are dropped.
     */
    private BackgroundListener listener;
    /**
     * Created only in onViewCreated, and only when arguments and an activity exist; setPickerColor
     * depends on it.
     */
    private ColorPickerFragment colorPicker;

    public TextBackgroundFragment() {
    }

    /**
     * Does nothing itself. Registering it makes the root view clickable, so taps on the panel's
     * empty area are consumed instead of reaching views behind it.
     */
    private static void onRootClick(View view) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_bg_tint_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, none of the list, the picker or the expand button is set up.
        if (getArguments() == null) {
            return;
        }
        PrefsHelper prefsHelper = PrefsHelper.getInstance();
        int tempColor = prefsHelper.getInt("KEY_BG_COLOR_TEXT", Color.BLACK);
        // a stored value of 0 falls back to black
        if (tempColor == 0) {
            tempColor = Color.BLACK;
        }

        PatternAdapter patternAdapter = new PatternAdapter(getActivity());
        patternAdapter.setListener(this);

        RecyclerView listColorView = view.findViewById(R.id.recycle_view_backgound);
        listColorView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        listColorView.setAdapter(patternAdapter);

        // Any exception while showing the picker is printed and ignored, and the panel carries on
        // without it.
        try {
            if (getActivity() != null) {
                colorPicker = new ColorPickerFragment().setListener(this);
                // Places the picker in the container_color_picker view, starting at tempColor.
                ColorPickerFragment.showFragment(colorPicker, getActivity(), R.id.container_color_picker, tempColor, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.ivExpand).setOnClickListener(this::onExpandClick);
        view.setOnClickListener(TextBackgroundFragment::onRootClick);
    }

    private void onExpandClick(View view) {
        if (null != this.expandListener){
            // Position 1 matches this panel's tab index in StickerTextFragment, whose handler pops
            // the panel.
            this.expandListener.onExpandRequested(1);
        }
    }

    @Override
    public void onMenuColorBackgroundClick(@ColorInt int mBackgroundTitle) {
        CollageLog.debug("onMenuColorBackgroundClickListener=" + mBackgroundTitle);
        if (null != listener) {
            listener.onColorBackgroundChanged(mBackgroundTitle);
        }
    }

    @Override
    public void onMenuHybridBackgroundClick(String mBackgroundTitle) {
        CollageLog.debug("onMenuHybridBackgroundClickListener=" + mBackgroundTitle);
        if (null != listener) {
            listener.onHybridBackgroundChanged(mBackgroundTitle);
        }
    }

    @Override
    public void onColorChanged(int color) {
        CollageLog.debug(TAG, "onColorChanged=" + color);

        if (null != listener) {

            listener.onColorBackgroundChanged(color);
        }
    }

    /**
     * Scrolls the picker to colorInt. This works only after onViewCreated has created the picker.
     */
    public void setPickerColor(int colorInt) {
        colorPicker.scrollToColor(colorInt);
    }

    public TextBackgroundFragment setListener(BackgroundListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BackgroundListener {

        void onHybridBackgroundChanged(String title);

        void onColorBackgroundChanged(int color);
    }
}
