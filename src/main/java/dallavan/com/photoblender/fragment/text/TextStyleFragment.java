/*
 * Offers a horizontal row of colors and a horizontal row of patterns for styling text, and relays
 * each pick to the TextStyleListener given to newInstance. onViewCreated fills the pattern data
 * and finds the pattern list view. It then builds both adapters with this fragment as their
 * TextStyleCallback. onColorPicked and onPatternPicked pass the choice on only when a listener is
 * set.
 */
package dallavan.com.photoblender.fragment.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.text.ColorPickerAdapter;
import dallavan.com.photoblender.adapter.text.PatternAdapter;
import dallavan.com.photoblender.utils.AppConstants;

import com.photo.editor.collage.maker.photoblender.R;

import callback.TextStyleCallback;

public class TextStyleFragment extends TextToolFragment implements TextStyleCallback {
    private RecyclerView patternRecyclerView;
    private TextStyleListener listener;
    /**
     * Set only in setupColorPicker, so it stays null until onViewCreated has run.
     */
    private RecyclerView colorRecyclerView = null;
    private ColorPickerAdapter colorAdapter = null;

    private void setupColorPicker() {
        // Colors come from the color_picker integer array resource, one entry per swatch.
        int[] colorPickerColors = getActivity().getResources().getIntArray(R.array.color_picker);
        // This fragment is the callback for both the color and pattern adapters, and it forwards
        // picks to listener.
        this.colorAdapter = new ColorPickerAdapter(getActivity(), colorPickerColors).setListener(this);
        this.colorRecyclerView = getView().findViewById(R.id.recycle_view);
        this.colorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        this.colorRecyclerView.setAdapter(this.colorAdapter);
    }

    /**
     * Requires initPatternRecyclerView to have run first, or patternRecyclerView is still null.
     */
    private void setupPatternPicker() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        this.patternRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets AppConstants.patterns with AppConstants.patternThumbs, which
        // initPatterns fills in onViewCreated.
        this.patternRecyclerView.setAdapter(new PatternAdapter(getActivity(), AppConstants.patterns, AppConstants.patternThumbs).setListener(this));
    }

    public static TextStyleFragment newInstance(TextStyleListener listener) {
        TextStyleFragment f = new TextStyleFragment();
        f.listener = listener;
        return f;
    }

    public void onColorPicked(@ColorInt int colorCode) {
        if (this.listener != null) {
            this.listener.onColorSelected(colorCode);
        }
    }

    /**
     * The pattern is passed on as the string the adapter supplies, without change.
     */
    public void onPatternPicked(String pattern) {
        if (this.listener != null) {
            this.listener.onPatternSelected(pattern);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before setupPatternPicker so the pattern lists handed to the adapter are already
        // filled.
        AppConstants.initPatterns();
        // The view lookup must come before setupPatternPicker uses the field.
        initPatternRecyclerView();
        setupColorPicker();
        setupPatternPicker();
    }

    private void initPatternRecyclerView() {
        this.patternRecyclerView = getView().findViewById(R.id.recycle_view_pattenr);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_setting_fragment, container, false);
    }

    /**
     * Receives picks forwarded from both adapters; if it is absent, picks are ignored.
     */
    public interface TextStyleListener {
        void onColorSelected(@ColorInt int i);

        void onPatternSelected(String str);
    }

}
