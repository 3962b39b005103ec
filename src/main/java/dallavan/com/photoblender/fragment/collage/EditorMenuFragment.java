/*
 * Shows the collage editor's tool strip as a horizontal list and passes every tool action on to
 * one outer listener. The adapter built in onViewCreated reports its clicks to this fragment. This
 * fragment implements the same EditorActionListener interface and forwards each call to the
 * listener given through setListener. Until that listener is set, actions are dropped. The host
 * can read the strip's height through getEditorHeight.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.collage.EditorToolAdapter;
import dallavan.com.photoblender.adapter.collage.SpacingItemDecoration;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;

import listener.EditorActionListener;

import com.photo.editor.collage.maker.photoblender.R;

public class EditorMenuFragment extends BaseViewModelFragment implements EditorActionListener {

    private RecyclerView editorList;
    private EditorToolAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Outer receiver for forwarded actions; it may be null, and each forwarding method checks it
     * before calling.
     */
    private EditorActionListener listener;

    public static EditorMenuFragment newInstance() {

        Bundle args = new Bundle();

        EditorMenuFragment fragment = new EditorMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads from getView(), so it is meant for use after onCreateView. It returns -1 when the
     * layout holds no R.id.listEditor, and 0 before the list has been laid out.
     */
    public int getEditorHeight() {
        View v = getView().findViewById(R.id.listEditor);
        if (v == null)
            return -1;
        else
            return v.getHeight();
    }

    /**
     * This and each override below pass the same call on unchanged when a listener is set, so the
     * adapter's clicks reach the host through this fragment.
     */
    @Override
    public void onBorderPhotoChanged() {

        if (listener != null) {
            listener.onBorderPhotoChanged();
        }
    }

    @Override
    public void openPhotoFilter() {
        if (listener != null) {
            listener.openPhotoFilter();
        }
    }

    @Override
    public void onStickerFlipX() {
        if (listener != null) {
            listener.onStickerFlipX();
        }
    }

    @Override
    public void onSelectImageClick() {
        if (listener != null) {
            listener.onSelectImageClick();
        }
    }

    @Override
    public void onMovePhotoDown() {
        if (listener != null) {
            listener.onMovePhotoDown();
        }
    }

    @Override
    public void onMovePhotoLeft() {
        if (listener != null) {
            listener.onMovePhotoLeft();
        }
    }

    @Override
    public void onDeletePhoto() {
        if (listener != null) {
            listener.onDeletePhoto();
        }
    }

    @Override
    public void onMovePhotoRight() {
        if (listener != null) {
            listener.onMovePhotoRight();
        }
    }

    @Override
    public void onZoomPhotoIn() {
        if (listener != null) {
            listener.onZoomPhotoIn();
        }
    }

    @Override
    public void onZoomPhotoOut() {
        if (listener != null) {
            listener.onZoomPhotoOut();
        }
    }

    @Override
    public void refreshLayout() {
        if (listener != null) {
            listener.refreshLayout();
        }
    }

    @Override
    public void rotate90() {
        if (listener != null) {
            listener.rotate90();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reports to this fragment rather than straight to listener, so setListener
        // may be called before or after the view exists.
        editorList = getView().findViewById(R.id.listEditor);
        adapter = new EditorToolAdapter( getActivity());
        adapter.setListener(this);
        // Horizontal and not reversed, so tools run left to right in adapter order.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        editorList.setLayoutManager(layoutManager);
        editorList.addItemDecoration(new SpacingItemDecoration(35));
        editorList.setAdapter(adapter);
    }

    @Override
    public void onMovePhotoUp() {
        if (listener != null) {
            listener.onMovePhotoUp();
        }
    }

    /**
     * Back navigation is not handled by this menu; the call does nothing.
     */
    @Override
    public void goBack() {

    }

    /**
     * Returns this so the call can be chained onto newInstance(). The listener lives only in this
     * field and not in the arguments Bundle, so a fragment rebuilt by the framework starts without
     * one.
     */
    public EditorMenuFragment setListener(EditorActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu_editor, container, false);
        return root;
    }

}
