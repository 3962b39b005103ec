/*
 * Shows a horizontal list of border frames and two buttons. Frame picks go straight to the adapter
 * listener, and button clicks go to a FrameListener. onViewCreated first runs initViews, which
 * finds the views and fills the frame list, then setupRecycler, which needs both the recycler and
 * that list. Index 0 always holds a default BorderFrameItem ahead of the frames from AppConstants,
 * and getFrame relies on this when resolving a stored index.
 */
package dallavan.com.photoblender.fragment.square;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.square.FrameBorderAdapter;
import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.utils.AppConstants;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;
import java.util.List;

public class FrameFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private FrameBorderAdapter.OnFrameSelectedListener adapterListener;
    private FrameListener listener;
    private int selectedIndex = 0;
    private final List<BorderFrameItem> frames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sframe, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        recyclerView = getView().findViewById(R.id.recycler_square_frame);
        getView().findViewById(R.id.btn_save_square_frame).setOnClickListener(this);
        getView().findViewById(R.id.btn_close).setOnClickListener(this);
        // Clearing keeps the list from doubling when the view is created again.
        frames.clear();
        frames.add(new BorderFrameItem());
        frames.addAll(AppConstants.getFrameItems());
    }

    /**
     * Only the two listeners and selectedIndex are kept in fields.
     */
    public static FrameFragment newInstance(FrameBorderAdapter.OnFrameSelectedListener listener, FrameListener listener1, Bitmap bitmap, int selectedIndex) {
        FrameFragment frameFragment = new FrameFragment();
        frameFragment.adapterListener = listener;
        frameFragment.listener = listener1;
        frameFragment.selectedIndex = selectedIndex;
        return frameFragment;
    }

    /**
     * Scales to 200 pixels wide and keeps the aspect ratio with integer math: 400 by 300 becomes
     * 200 by 150. A zero-width bitmap would divide by zero.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int targetWidth = 200;
        return Bitmap.createScaledBitmap(bitmap, targetWidth, (bitmap.getHeight() * targetWidth) / bitmap.getWidth(), false);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the listener directly, so frame picks never pass through this
        // fragment; selectedIndex is handed over with the list.
        FrameBorderAdapter adapter = new FrameBorderAdapter(getActivity(), frames, selectedIndex).setListener(adapterListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The save button is reported as onReset.
            case R.id.btn_save_square_frame:
                if (listener != null) {
                    listener.onReset();
                }
                break;
            case R.id.btn_close:
                if (listener != null) {
                    listener.onClose();
                }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupRecycler();
    }

    public interface FrameListener {
        void onReset();
        void onClose();
    }

    /**
     * Returns null for an index past the end. Before the view is created the list is empty, so
     * every index gives null.
     */
    public BorderFrameItem getFrame(int selectedIndex) {
        if (frames.size() - 1 >= selectedIndex) return frames.get(selectedIndex);
        return null;
    }
}
