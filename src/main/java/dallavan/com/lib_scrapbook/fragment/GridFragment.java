/*
 * Shows a grid of string entries through AssetGridAdapter, with item clicks going to the listener
 * from newInstance. Tapping the back button removes the grid from the back stack. The tap swaps in
 * a pressed icon, and a Handler then posts dismiss, which restores the normal icon and pops the
 * back stack.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.photo.editor.collage.maker.photoblender.R;
import dallavan.com.lib_scrapbook.adapter.AssetGridAdapter;

public class GridFragment extends BaseFragment {
    private AssetGridAdapter.AssetClickListener listener = null;
    /**
     * Starts empty so the adapter receives a list even when the fragment is not built through
     * newInstance.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ImageView ivBack;
    private final Handler mHandler = new Handler();

    public static GridFragment newInstance(Bundle bundle, ArrayList<String> items, AssetGridAdapter.AssetClickListener listener) {
        GridFragment fragment = new GridFragment();
        fragment.listener = listener;
        fragment.items = items;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }

    @Override
    protected void initViews(View v) {
        GridView gridView = v.findViewById(R.id.gv_items);
        v.findViewById(R.id.btn_grid_back).setOnClickListener(this);
        ivBack = v.findViewById(R.id.iv_grid_back);
        gridView.setAdapter(new AssetGridAdapter(getActivity(), items).setListener(listener));
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked; the back button is the only view registered with this
        // listener.
        this.ivBack.setImageResource(R.drawable.ic_back_pressed);
        // The 100 ms delay keeps the pressed icon visible before the screen is removed. A second
        // tap within it replaces the pending dismiss, so only one screen is popped.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> dismiss(), 100);
    }

    @Override
    public void onDestroyView() {
        // A dismiss still pending when the screen goes must not run on a detached fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void dismiss() {
        this.ivBack.setImageResource(R.drawable.ic_back_normal);
        // Pops the top back-stack entry, which removes this grid only if it was the last entry
        // added.
        getFragmentManager().popBackStack();
    }
}
