/*
 * Two-level sticker browser: a horizontal strip of group tabs drawn from paths and, below it, a
 * six-column grid of the stickers in the chosen group. Group contents come from
 * TemplateRegistry.layoutsByName under keys sticker1, sticker2 and so on, with zero-based tab i
 * mapping to key sticker(i+1). Each tab selection refills the shared stickers list and installs a
 * new AssetImageAdapter and grid layout manager. Sticker taps go to adapterListener, and the close
 * button calls onClose.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.photo.editor.collage.maker.photoblender.R;
import app.template.TemplateRegistry;
import dallavan.com.lib_scrapbook.adapter.AssetImageAdapter;
import dallavan.com.lib_scrapbook.adapter.SelectableImageAdapter;

public class StickerFragment extends BaseFragment implements SelectableImageAdapter.OnItemSelectedListener {


    /**
     * Cleared and refilled in place rather than replaced, so it can be final and each new adapter
     * is handed this same list.
     */
    private final ArrayList<String> stickers = new ArrayList<>();
    private AssetImageAdapter.OnImageClickListener adapterListener;
    private ArrayList<String> paths;
    private RecyclerView recyclerView;
    private StickerFragmentListener listener;

    public static StickerFragment newInstance(Bundle bundle, ArrayList<String> paths, AssetImageAdapter.OnImageClickListener adapterListener, StickerFragmentListener listener) {
        StickerFragment fragment = new StickerFragment();
        fragment.adapterListener = adapterListener;
        fragment.paths = paths;
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }
    private void loadStickers(int index) {
        stickers.clear();
        List<String> list = TemplateRegistry.layoutsByName.get("sticker"+index);
        // A key with no entry leaves the list empty, so the grid shows nothing instead of failing.
        if (list != null)
            stickers.addAll(list);
    }
    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    protected void initViews(View v) {
        RecyclerView rvSticker = v.findViewById(R.id.rv_sticker_tabs);
        recyclerView = v.findViewById(R.id.rv_stickers);
        rvSticker.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        SelectableImageAdapter adapter = new SelectableImageAdapter(getActivity(), paths);
        adapter.setListener(this);
        rvSticker.setAdapter(adapter);
        // The grid starts on the group under key sticker1, which matches the first tab.
        loadStickers(1);
        AssetImageAdapter stickerAdapter = new AssetImageAdapter(getActivity(), stickers).setListener(adapterListener);
        recyclerView.setAdapter(stickerAdapter);
        // Six columns scrolling vertically; onItemSelected repeats the same setup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        v.findViewById(R.id.btn_sticker_close).setOnClickListener(this);
    }

    @Override
    public void onItemSelected(int index) {
        // Tab indexes start at 0 while keys start at 1, so tab 0 loads sticker1 and tab 2 loads
        // sticker3.
        loadStickers(index+1);
        AssetImageAdapter stickerAdapter = new AssetImageAdapter(getActivity(), stickers).setListener(adapterListener);
        recyclerView.setAdapter(stickerAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sticker_close) {
            if (listener != null)
                listener.onClose();
        }
    }
    public interface StickerFragmentListener {
        void onClose();
    }
}
