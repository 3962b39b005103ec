/*
 * Shows a horizontal strip of action icons and relays each tapped action to an outer
 * IconActionListener. The ActionIconAdapter calls back into this fragment. This fragment then
 * forwards onOpacity and the step, move and zoom calls to the outer listener with nothing changed,
 * and drops them while no listener has been set through setListener.
 */
package dallavan.com.photoblender.fragment.collage;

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
import dallavan.com.photoblender.fragment.BaseViewModelFragment;

import com.photo.editor.collage.maker.photoblender.R;

import listener.IconActionListener;

public class MenuEditorFragment extends BaseViewModelFragment implements IconActionListener {

    /**
     * Spacing value handed to SpacingItemDecoration for the gaps in the icon strip.
     */
    public static final int ITEM_SPACING = 35;
    private IconActionListener listener;

    /**
     * Gives the fragment an empty argument bundle, so getArguments returns non-null from the
     * start.
     */
    public static MenuEditorFragment newInstance() {
        MenuEditorFragment menuEditorFragment = new MenuEditorFragment();
        menuEditorFragment.setArguments(new Bundle());
        return menuEditorFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_editor, container, false);
    }

    @Override
    public void onOpacity() {
        if (listener != null) {
            listener.onOpacity();
        }
    }

    @Override
    public void onStepForward() {
        if (listener != null) {
            listener.onStepForward();
        }
    }

    @Override
    public void onStepBackward() {
        if (listener != null) {
            listener.onStepBackward();
        }
    }

    @Override
    public void onMoveUp() {
        if (listener != null) {
            listener.onMoveUp();
        }
    }

    @Override
    public void onMoveDown() {
        if (listener != null) {
            listener.onMoveDown();
        }
    }

    @Override
    public void onMoveLeft() {
        if (listener != null) {
            listener.onMoveLeft();
        }
    }

    @Override
    public void onMoveRight() {
        if (listener != null) {
            listener.onMoveRight();
        }
    }

    @Override
    public void onZoomIn() {
        if (listener != null) {
            listener.onZoomIn();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter reports taps to this fragment rather than to the outer listener, so
        // setListener can be called before or after the view exists.
        ActionIconAdapter actionIconAdapter = new ActionIconAdapter(getActivity());
        actionIconAdapter.setListener(this);
        RecyclerView rcTabBottom = view.findViewById(R.id.listEditor);
        rcTabBottom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcTabBottom.setAdapter(actionIconAdapter);
        rcTabBottom.addItemDecoration(new SpacingItemDecoration(ITEM_SPACING));
    }

    @Override
    public void onZoomOut() {
        if (listener != null) {
            listener.onZoomOut();
        }
    }

    @Override
    public void goBack() {

    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public MenuEditorFragment setListener(IconActionListener listener) {
        this.listener = listener;
        return this;
    }
}
