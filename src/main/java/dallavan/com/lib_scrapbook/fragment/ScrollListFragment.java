/*
 * Horizontal list of StickerGroup entries backed by SelectableAdapter, with selection events going
 * to the SelectListener passed to newInstance. The host can move the selection with scrollToIndex
 * and toggle check marks with setEnabledState. Both use the adapter and RecyclerView made in
 * initViews, so they work only after the view exists. goBack lets the host route its own back
 * press the same way as the buttons.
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
import dallavan.com.lib_scrapbook.adapter.SelectableAdapter;
import model.StickerGroup;

/**
 * Horizontal list of sticker groups; the back and close buttons both call onGroupListBack.
 */
public class ScrollListFragment extends BaseFragment {
    private ScrollListListener listener;
    private List<StickerGroup> groups = new ArrayList<>();
    private SelectableAdapter.SelectListener adapterListener;
    private boolean enabled = false;
    private SelectableAdapter adapter;
    private RecyclerView recyclerView;
    public static ScrollListFragment newInstance(ScrollListListener listener, SelectableAdapter.SelectListener adapterListener,  List<StickerGroup> groups, boolean enabled) {
        ScrollListFragment fragment = new ScrollListFragment();
        fragment.groups = groups;
        fragment.listener = listener;
        fragment.adapterListener = adapterListener;
        fragment.enabled = enabled;
        return fragment;
    }

    @Override
    public void loadData() {

    }
    /**
     * Marks the row as selected, then scrolls it into view; for example, index 4 highlights the
     * fifth group.
     */
    public void scrollToIndex(int index) {
        adapter.setSelectedPosition(index);
        recyclerView.scrollToPosition(index);
    }
    public void setEnabledState(boolean enabled) {
        // The field is read only in initViews, so storing it means a view built later starts with
        // the latest value.
        this.enabled = enabled;
        adapter.setCheckHidden(enabled);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_list, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (listener != null)
                listener.onGroupListBack();
        } else if (v.getId() == R.id.btn_close_list) {
            if (listener != null)
                listener.onGroupListBack();
        }
    }
    @Override
    protected void initViews(View v) {
        recyclerView = v.findViewById(R.id.rv_groups);
        ImageView ivClose = v.findViewById(R.id.btn_close_list);
        ivClose.setOnClickListener(this);
        v.findViewById(R.id.btn_back).setOnClickListener(this);
        // Horizontal and not reversed, so group 0 sits at the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // setListener returns the adapter, so the stored field is the instance that carries both
        // the listener and the enabled flag.
        adapter = new SelectableAdapter(getActivity(), groups, enabled).setListener(adapterListener);
        recyclerView.setAdapter(adapter);
    }

    public void goBack() {
        if (listener != null)
            listener.onGroupListBack();
    }
    public interface ScrollListListener {
        void onGroupListBack();
    }
}
