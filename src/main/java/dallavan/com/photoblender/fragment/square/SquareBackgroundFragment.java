/*
 * Shows a horizontal list of backgrounds with a blur seek bar, and routes each event to one of the
 * listeners given to newInstance. Background picks go from the adapter to the adapter listener,
 * and a tap on position 0 reported by the adapter triggers onBackgroundReset. Blur changes go to a
 * BlurFragment.BlurListener, and the buttons go to a SquareBackgroundListener. onViewCreated loads
 * AppConstants.backgroundList, wires the views and then builds the adapter from that list.
 * refreshAdapter lets the host clear the adapter's selection later.
 */
package dallavan.com.photoblender.fragment.square;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.square.BackgroundAdapter;
import dallavan.com.photoblender.adapter.square.SquareAdapter;
import dallavan.com.photoblender.utils.AppConstants;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;

public class SquareBackgroundFragment extends Fragment implements BackgroundAdapter.OnOriginalClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RecyclerView recyclerView;
    private BackgroundAdapter.OnBackgroundSelectedListener adapterListener;
    private SquareBackgroundListener listener;
    private BlurFragment.BlurListener blurListener;
    private int blurRadius = 15;
    private BackgroundAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sbackgroud, container, false);
    }

    /**
     * Progress is set before the listener is attached, so the starting radius is not echoed back.
     */
    private void initViews() {
        SeekBar seekBar = getView().findViewById(R.id.square_blur_seekbar);
        recyclerView = getView().findViewById(R.id.recycler_square_bg);
        getView().findViewById(R.id.btn_save_sbg).setOnClickListener(this);
        getView().findViewById(R.id.btn_close).setOnClickListener(this);

        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_blue), PorterDuff.Mode.SRC_IN);

        seekBar.setProgress(blurRadius);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Keeps the listeners and the starting radius in fields, which are read once the view is
     * created.
     */
    public static SquareBackgroundFragment newInstance(BlurFragment.BlurListener blurListener, BackgroundAdapter.OnBackgroundSelectedListener listener, SquareBackgroundListener mListener, SquareAdapter.Listener squareListener,  int blurRadius) {
        SquareBackgroundFragment fragment = new SquareBackgroundFragment();
        fragment.adapterListener = listener;
        fragment.listener = mListener;
        fragment.blurListener = blurListener;
        fragment.blurRadius = blurRadius;
        return fragment;
    }

    /**
     * Does nothing until loadBackgrounds has built an adapter, so a call before the view exists
     * has no effect.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.resetSelection();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                if (listener != null) {
                    listener.onBackgroundClose();
                }
                break;
            case R.id.btn_save_sbg:
                if (listener != null) {
                    listener.onBackgroundSave();
                }
                break;
        }
    }

    /**
     * Unlike BlurFragment, which reports on release, this can send many values per drag, one for
     * each progress change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (blurListener != null) {
            blurListener.onBlurProgress(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills AppConstants.backgroundList before loadBackgrounds reads it.
        AppConstants.loadBackgroundList();
        initViews();
        loadBackgrounds(AppConstants.backgroundList);
    }

    /**
     * Only position 0 resets the background; other positions are ignored here.
     */
    @Override
    public void onOriginalClick(int position) {
        if (position == 0 && listener != null) {
            listener.onBackgroundReset();
        }

    }

    public interface SquareBackgroundListener {
        void onBackgroundClose();

        void onBackgroundSave();

        void onBackgroundReset();
    }

    /**
     * Requires recyclerView from initViews. Each call replaces the adapter, and refreshAdapter
     * then acts on the newest one. This fragment serves as the adapter's original-click listener.
     */
    public void loadBackgrounds(ArrayList<String> mList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BackgroundAdapter(getActivity(), mList).setListeners(this, adapterListener);

        recyclerView.setAdapter(adapter);
    }

}
