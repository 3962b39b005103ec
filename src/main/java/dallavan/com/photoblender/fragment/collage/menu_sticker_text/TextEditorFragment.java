package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.ActionIconAdapter;
import dallavan.com.photoblender.adapter.collage.SpacingItemDecoration;

import com.photo.editor.collage.maker.photoblender.R;

import listener.IconActionListener;

/**
 * Panel for tab position 3, showing the row of item actions. Every IconActionListener callback
 * from the adapter is passed on unchanged to the listener given to setListener. When none is set,
 * it is dropped.
 */
public class TextEditorFragment extends BaseTextFragment implements IconActionListener {
    private IconActionListener listener;

    public TextEditorFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_event_text, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionIconAdapter actionIconAdapter = new ActionIconAdapter(getActivity());
        // The adapter reports actions to this fragment, which relays them, rather than to the
        // outer listener directly.
        actionIconAdapter.setListener(this);
        RecyclerView listActionView = view.findViewById(R.id.listTextEditor);
        listActionView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        listActionView.setAdapter(actionIconAdapter);
        // The view is inflated fresh in onCreateView, so this decoration is added once per
        // RecyclerView and does not stack on recreation.
        listActionView.addItemDecoration(new SpacingItemDecoration(35));
        view.findViewById(R.id.ivExpand).setOnClickListener(this::onExpandClick);
    }

    private void onExpandClick(View view) {
        if (null != this.expandListener){
            // 3 matches this panel's tab position. The host only logs it before popping the panel.
            this.expandListener.onExpandRequested(3);
        }
    }

    @Override
    public void onItemAdded() {
        if (null != listener) {
            listener.onItemAdded();
        }
    }

    @Override
    public void onItemRemoved() {
        if (null != listener) {
            listener.onItemRemoved();
        }
    }


    @Override
    public void onItemCleared() {
        if (null != listener) {
            listener.onItemCleared();
        }
    }

    @Override
    public void onItemMoved() {
        if (null != listener) {
            listener.onItemMoved();
        }
    }

    @Override
    public void onItemScaled() {
        if (null != listener) {
            listener.onItemScaled();
        }
    }

    @Override
    public void onItemFlipped() {
        if (null != listener) {
            listener.onItemFlipped();
        }
    }

    @Override
    public void onItemRotated() {
        if (null != listener) {
            listener.onItemRotated();
        }
    }

    @Override
    public void onItemOpacityChanged() {
        if (null != listener) {
            listener.onItemOpacityChanged();
        }
    }

    @Override
    public void onItemReset() {
        if (null != listener) {
            listener.onItemReset();
        }
    }

    /**
     * Returns this so it can be chained onto the constructor, as the host does.
     */
    public TextEditorFragment setListener(IconActionListener listener) {
        this.listener = listener;
        return this;
    }
}
