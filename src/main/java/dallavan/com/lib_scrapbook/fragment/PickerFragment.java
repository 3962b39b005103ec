/*
 * Horizontal picker over the list from StickerFactory.buildStickerList, highlighting the entry
 * whose id matches selectedItem. Confirm and back buttons are routed to PickerListener. The
 * enabled flag goes to ThumbnailAdapter at creation and can be changed later through
 * setEnabledState, which forwards it to setCheckHidden. Item choices go from the adapter straight
 * to the ItemSelectListener.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.photo.editor.collage.maker.photoblender.R;
import dallavan.com.lib_scrapbook.adapter.ThumbnailAdapter;
import dallavan.com.lib_scrapbook.customview.layout.StickerFactory;
import model.PickerItem;

public class PickerFragment extends BaseFragment {
    private ThumbnailAdapter adapter;
    private PickerListener listener;
    private ThumbnailAdapter.ItemSelectListener adapterListener;
    /**
     * A default instance, so the id comparison has an object even when newInstance is not used.
     */
    private PickerItem selectedItem = new PickerItem();
    private boolean enabled = false;
    /**
     * Unlike the other panels, this sets no arguments bundle.
     */
    public static PickerFragment newInstance(PickerItem selectedItem, boolean enabled,  PickerListener listener, ThumbnailAdapter.ItemSelectListener adapterListener) {
        PickerFragment fragment = new PickerFragment();
        fragment.listener = listener;
        fragment.adapterListener = adapterListener;
        fragment.selectedItem = selectedItem;
        fragment.enabled = enabled;
        return fragment;
    }
    /**
     * The adapter exists only after initViews, so this must not be called before the view is
     * created; the field keeps the value for a view built later.
     */
    public void setEnabledState(boolean isEnabled) {
        enabled = isEnabled;
        adapter.setCheckHidden(isEnabled);
    }
    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_picker, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_layout_confirm) {
            if (listener != null) {
                listener.onBackgroundConfirm();
            }
        } else if (v.getId() == R.id.btn_back) {
            if (listener != null) {
                listener.onBackgroundBack();
            }
        }
    }
    @Override
    protected void initViews(View v) {
        List<PickerItem> items = StickerFactory.buildStickerList();
        // Linear search by id, where the first match wins; with no match the index stays 0, so the
        // first entry is highlighted. For example, ids 3, 5, 7 with a selected id of 5 give index
        // 1.
        int selectedIndex = 0;
        for (int i=0; i<items.size(); i++) {
            if (selectedItem.id == items.get(i).id) {
                selectedIndex = i;
                break;
            }
        }
        RecyclerView rvList = v.findViewById(R.id.rv_layouts);

        v.findViewById(R.id.btn_layout_confirm).setOnClickListener(this);
        v.findViewById(R.id.btn_back).setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new ThumbnailAdapter(getActivity(), items, selectedIndex, adapterListener, enabled);
        rvList.setAdapter(adapter);
    }

    public void goBack() {
        if (listener != null)
            listener.onBackgroundBack();
    }

    public interface PickerListener {
        void onBackgroundConfirm();
        void onBackgroundBack();
    }
}
