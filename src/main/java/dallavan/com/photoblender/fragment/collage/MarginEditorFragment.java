/*
 * Holds the margin tab, with two seek bars for collage margin and corner rounding. On view
 * creation, setupSeekBars restores both bars from PrefsHelper under KEY_MARGIN_SIZE and
 * KEY_ROUND_SIZE, defaulting to 0. Only then does it attach this fragment as their change
 * listener. Each later change is saved back to the same key and reported to MarginEditorListener
 * with a minimum of 0 and the bar's maximum. The margin value is reported inverted. Expand selects
 * tab 3.
 */
package dallavan.com.photoblender.fragment.collage;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import dallavan.com.photoblender.utils.PrefsHelper;

import com.photo.editor.collage.maker.photoblender.R;

public class MarginEditorFragment extends BaseCollageFragment implements SeekBar.OnSeekBarChangeListener {
    private MarginEditorListener listener;
    private AppCompatSeekBar marginSeekBar;
    private AppCompatSeekBar roundCornerSeekBar;

    /**
     * Selects tab 3 through the panel listener set in setupSeekBars.
     */
    private void onExpandClicked(View view) {
        if (getPanelListener() != null) {
            getPanelListener().selectTab(3);
        }
    }

    /**
     * Attaches an empty arguments bundle, so getArguments() is non-null for instances made here.
     */
    public static MarginEditorFragment newInstance() {
        MarginEditorFragment fragment = new MarginEditorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initialize seekbar param to customize margin collage
     *
     * @param view
     */
    public void setupSeekBars(View view) {
        setPanelListener(findLayoutEditor());
        view.findViewById(R.id.ivExpand).setOnClickListener((view1 -> onExpandClicked(view1)));

        marginSeekBar = view.findViewById(R.id.discreteMargin);
        roundCornerSeekBar = view.findViewById(R.id.discreteRoundConner);

        // Gives both bars the same thumb and tints their progress drawable with SRC_IN.
        marginSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        marginSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_blue), PorterDuff.Mode.SRC_IN);
        roundCornerSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        roundCornerSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_blue), PorterDuff.Mode.SRC_IN);

        // The stored value is applied before the listener is attached, so restoring it neither
        // re-saves it nor notifies the editor.
        int curProgress = PrefsHelper.getInstance().getInt("KEY_MARGIN_SIZE", 0);
        marginSeekBar.setProgress(curProgress);
        marginSeekBar.setOnSeekBarChangeListener(this);

        int curProgressRound = PrefsHelper.getInstance().getInt("KEY_ROUND_SIZE", 0);
        roundCornerSeekBar.setProgress(curProgressRound);
        roundCornerSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSeekBars(view);
        view.setOnClickListener(MarginEditorFragment::onRootClicked);
    }

    public MarginEditorFragment setListener(MarginEditorListener listener) {
        this.listener = listener;
        return this;
    }

    private static void onRootClicked(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_margin_editor, container, false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Dispatches on the view id, because one callback serves both bars.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.discreteMargin:
                // The margin reported is the maximum minus the raw position. For example, with a
                // max of 20, position 5 is reported as 15, while the raw 5 is what gets saved.
                int newProg = marginSeekBar.getMax() - progress;
                PrefsHelper.getInstance().setInt("KEY_MARGIN_SIZE", progress);
                if (listener != null) {
                    // The minimum is always reported as 0 and the maximum is read from the bar.
                    listener.onMarginChanged(newProg, 0, marginSeekBar.getMax());
                }
                break;
            case R.id.discreteRoundConner:
                // Corner rounding is saved and reported unchanged, with no inversion.
                PrefsHelper.getInstance().setInt("KEY_ROUND_SIZE", progress);
                if (listener != null) {
                    listener.onRoundCornerChanged(progress, 0, roundCornerSeekBar.getMax());
                }
                break;
        }
    }

    public interface MarginEditorListener {
        void onMarginChanged(int progress, int min, int max);

        void onRoundCornerChanged(int progress, int min, int max);
    }
}
