/*
 * Action panel for a text sticker: a horizontal row of icons from ActionIconAdapter. Clicks on the
 * icons arrive here as IconActionListener calls and are passed unchanged to the listener given to
 * setListener, which in StickerTextFragment is that fragment. The expand icon reports position 3
 * to the expand listener.
 */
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

public class TextEditorFragment extends BaseTextFragment implements IconActionListener {
    /**
     * May be null; each forwarding method then drops the action.
     */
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
        actionIconAdapter.setListener(this);
        RecyclerView listActionView = view.findViewById(R.id.listTextEditor);
        listActionView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        listActionView.setAdapter(actionIconAdapter);
        listActionView.addItemDecoration(new SpacingItemDecoration(35));
        view.findViewById(R.id.ivExpand).setOnClickListener(this::onExpandClick);
    }

    /**
     * Position 3 is this panel's tab index in StickerTextFragment, whose handler pops the panel.
     */
    private void onExpandClick(View view) {
        if (null != this.expandListener){
            this.expandListener.onExpandRequested(3);
        }
    }

    /**
     * Each action method follows the same pattern: a null check, then a call to the same method on
     * listener.
     */
    @Override
    public void onOpacity() {
        if (null != listener) {
            listener.onOpacity();
        }
    }

    @Override
    public void onStepForward() {
        if (null != listener) {
            listener.onStepForward();
        }
    }


    @Override
    public void onStepBackward() {
        if (null != listener) {
            listener.onStepBackward();
        }
    }

    @Override
    public void onMoveUp() {
        if (null != listener) {
            listener.onMoveUp();
        }
    }

    @Override
    public void onMoveDown() {
        if (null != listener) {
            listener.onMoveDown();
        }
    }

    @Override
    public void onMoveLeft() {
        if (null != listener) {
            listener.onMoveLeft();
        }
    }

    @Override
    public void onMoveRight() {
        if (null != listener) {
            listener.onMoveRight();
        }
    }

    @Override
    public void onZoomIn() {
        if (null != listener) {
            listener.onZoomIn();
        }
    }

    @Override
    public void onZoomOut() {
        if (null != listener) {
            listener.onZoomOut();
        }
    }

    /**
     * Returns this so it can be chained onto the constructor, as StickerTextFragment does.
     */
    public TextEditorFragment setListener(IconActionListener listener) {
        this.listener = listener;
        return this;
    }
}
