/*
 * Horizontal list of string entries with one preselected position, plus confirm and back buttons.
 * Item taps go from AssetListAdapter straight to the PositionListener, while the buttons go to
 * ItemPickerListener as onBorderConfirm and onBack. Listeners, items and the selection arrive as
 * newInstance fields rather than bundle arguments, so they must be supplied before the view is
 * created.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.photo.editor.collage.maker.photoblender.R;
import dallavan.com.lib_scrapbook.adapter.AssetListAdapter;

public class ItemPickerFragment extends BaseFragment {
    private ItemPickerListener listener;
    private List<String> items = new ArrayList<>();
    /**
     * Zero-based index handed to the adapter as the initial selection; 0 marks the first entry.
     */
    private int selected = 0;
    private AssetListAdapter.PositionListener adapterListener;
    public static ItemPickerFragment newInstance(Bundle bundle, ItemPickerListener listener, AssetListAdapter.PositionListener adapterListener, List<String> items, int selected) {
        ItemPickerFragment fragment = new ItemPickerFragment();
        fragment.adapterListener = adapterListener;
        fragment.items = items;
        fragment.listener = listener;
        fragment.selected = selected;
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_picker, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(View v) {
        RecyclerView rvList = v.findViewById(R.id.rv_items);
        ImageView ivConfirm = v.findViewById(R.id.btn_item_confirm);
        ivConfirm.setOnClickListener(this);
        v.findViewById(R.id.btn_back).setOnClickListener(this);

        // Horizontal and not reversed, so the first item sits at the start.
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter is built once per view from the items and selection set in newInstance;
        // setListener returns the adapter, which allows the chained call.
        rvList.setAdapter(new AssetListAdapter(getActivity(), items, selected).setListener(adapterListener));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_item_confirm) {
            if (listener != null)
                listener.onBorderConfirm();
        } else if (v.getId() == R.id.btn_back) {
            if (listener != null) {
                listener.onBack();
            }
        }
    }
    /**
     * Lets the host treat its own back press like the back button.
     */
    public void goBack() {
        if (listener != null)
            listener.onBack();
    }
    public interface ItemPickerListener {
        void onBorderConfirm();
        void onBack();
    }
}
