/*
 * Aspect ratio panel with a horizontal list built from AppConstants.getRatios(). Both adapter
 * click paths map a list position to a width-to-height ratio and report the position and the ratio
 * through OnRatioSelectedListener, skipping positions with no ratio. The expand button sends
 * selectTab(2) to the layout editor found in bottom_menu, and the list is redrawn when
 * refreshVipState is called.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.RatioAdapter;
import dallavan.com.photoblender.adapter.collage.SpacingItemDecoration;
import dallavan.com.photoblender.utils.AppConstants;

import com.photo.editor.collage.maker.photoblender.R;

import listener.OnItemClickListener;

public class RatioEditorFragment extends BaseCollageFragment implements OnItemClickListener, RatioAdapter.OnRatioSelectedListener {

    /**
     * Set through the chained setter only; while it is null, clicks are dropped.
     */
    private OnRatioSelectedListener ratioListener;
    private RatioAdapter ratioAdapter;
    /**
     * Passed to the adapter as its starting selection; kept in a field, not in the arguments
     * bundle.
     */
    private int selectedRatio = 0;

    private void onExpandClicked(View view) {
        if (panelListener != null) {
            panelListener.selectTab(2);
        }
    }

    public static RatioEditorFragment newInstance(int selectedRatio) {
        RatioEditorFragment fragment = new RatioEditorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.selectedRatio = selectedRatio;
        return fragment;
    }


    @Override
    public void onItemClick(int position) {
        // A position outside 0..9 gives 0, e.g. position 10 returns without notifying.
        float ratio = getRatioValue(position);
        if (Float.compare(ratio, 0f) == 0) {
            return;
        }
        if (ratioListener != null) {
            ratioListener.onRatioChanged(position, ratio);
        }
    }

    @Override
    public void onRatioSelected(int position) {
        float ratio = getRatioValue(position);
        if (Float.compare(ratio, 0f) == 0) {
            return;
        }
        if (ratioListener != null) {
            ratioListener.onRatioChanged(position, ratio);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rv_ratios);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Adds 15 as spacing between the list items.
        recyclerView.addItemDecoration(new SpacingItemDecoration(15));
        // selectedRatio must already be set, which newInstance does before the fragment is shown.
        ratioAdapter = new RatioAdapter(getActivity(), AppConstants.getRatios(), recyclerView, selectedRatio)
                .setListener(this);
        recyclerView.setAdapter(ratioAdapter);

        // findLayoutEditor may return null, in which case the expand button does nothing.
        setPanelListener(findLayoutEditor());

        view.findViewById(R.id.ivExpand).setOnClickListener(this::onExpandClicked);

        view.setOnClickListener(RatioEditorFragment::onRootClicked);

        observeVipStatus();
    }

    // consumes clicks so they do not reach the views below the panel
    private static void onRootClicked(View view) {

    }

    // Width-to-height ratio for a list position; 0 for an unknown position
    private float getRatioValue(int position) {
        // Works from the position alone, not from AppConstants.getRatios(), e.g. position 1 gives
        // 9/16 = 0.5625, 5 gives 1.0 and 9 gives 2.0; values rise from 0.5 to 2.0.
        switch (position) {
            case 0:
                return 1 / 2f;

            case 1:
                return 9 / 16f;

            case 2:
                return 2 / 3f;

            case 3:
                return 3 / 4f;

            case 4:
                return 4 / 5f;

            case 5:
                return 1 / 1f;

            case 6:
                return 5 / 4f;

            case 7:
                return 4 / 3f;

            case 8:
                return 16 / 9f;

            case 9:
                return 2 / 1f;

            default:
                return 0f;
        }
    }

    @Override
    protected void refreshVipState() {
        // ratioAdapter is assigned in onViewCreated; a call before that throws
        // NullPointerException.
        ratioAdapter.notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public RatioEditorFragment setRatioListener(OnRatioSelectedListener ratioListener) {
        this.ratioListener = ratioListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_ratio_editor, container, false);
    }

    /**
     * position is the list index; ratio is width divided by height, e.g. 0.75 for 3:4.
     */
    public interface OnRatioSelectedListener {

        void onRatioChanged(int position, float ratio);
    }
}
