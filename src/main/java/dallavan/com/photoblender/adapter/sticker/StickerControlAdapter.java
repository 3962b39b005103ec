/*
 * Shows a fixed set of eight sticker control buttons and turns each click into one named callback.
 * The drawable order in iconIds and the case order in onItemClick must match. Position 0 is rotate
 * right, followed by rotate left, up, down, left, right, zoom in and zoom out. The item count
 * comes from the icon array, so adding a button means adding both an icon and a matching case.
 */
package dallavan.com.photoblender.adapter.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

public class StickerControlAdapter extends RecyclerView.Adapter<StickerControlAdapter.ControlViewHolder> {
    /**
     * One icon per position; its length sets the item count, and its order gives each click its
     * meaning.
     */
    private final int[] iconIds;
    private final Context context;
    private OnStickerControlListener listener;

    public StickerControlAdapter(Context context) {
        this.iconIds = new int[]{
                R.drawable.ic_sticker_rotate_right,
                R.drawable.ic_sticker_rotate_left,
                R.drawable.ic_sticker_up,
                R.drawable.ic_sticker_down,
                R.drawable.ic_sticker_left,
                R.drawable.ic_sticker_right,
                R.drawable.ic_sticker_zoom_in,
                R.drawable.ic_sticker_zoom_out};
        this.context = context;
    }

    @NonNull
    @Override
    public ControlViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.editer_sticker_item, parent, false);
        return new ControlViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ControlViewHolder viewHolder, final int index) {
        // The index comes straight from the adapter, which never asks for more rows than iconIds
        // holds.
        viewHolder.getIconView().setImageResource(iconIds[index]);
        // The click is attached to the wrapping layout, so the whole cell responds and not only
        // the icon.
        viewHolder.getButtonLayout().setOnClickListener(v -> onItemClick(viewHolder, v));
    }

    private void onItemClick(ControlViewHolder viewHolder, View parent) {
        // The position is read at click time, not at bind time, so it reflects where the holder
        // sits now. Any value outside 0 to 7, including -1 for a holder no longer bound, matches
        // no case and is ignored.
        switch (viewHolder.getAbsoluteAdapterPosition()) {
            case 0:
                // Each case checks the listener itself, so clicks with no listener set do nothing.
                if (listener != null) listener.onRotateRight();
                break;
            case 1:
                if (listener != null) listener.onRotateLeft();
                break;
            case 2:
                if (listener != null) listener.onMoveUp();
                break;
            case 3:
                if (listener != null) listener.onMoveDown();
                break;
            case 4:
                if (listener != null) listener.onMoveLeft();
                break;
            case 5:
                if (listener != null) listener.onMoveRight();
                break;
            case 6:
                if (listener != null) listener.onZoomIn();
                break;
            case 7:
                if (listener != null) listener.onZoomOut();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.iconIds.length;
    }


    /**
     * Returns this so the listener can be set in the same expression as the constructor.
     */
    public StickerControlAdapter setListener(OnStickerControlListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnStickerControlListener {
        void onRotateRight();

        void onRotateLeft();

        void onMoveUp();

        void onMoveDown();

        void onMoveLeft();

        void onMoveRight();

        void onZoomIn();

        void onZoomOut();
        void onItemClicked(int position);
    }

    /**
     * Holds the icon and its clickable wrapper, both found once when the cell is inflated.
     */
    public static class ControlViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final LinearLayoutCompat buttonLayout;

        public ControlViewHolder(@NonNull View viewItem) {
            super(viewItem);
            icon = viewItem.findViewById(R.id.editer_sticker);
            buttonLayout = viewItem.findViewById(R.id.btn_editer_icon);
        }

        //Getter for key view
        LinearLayoutCompat getButtonLayout() {
            return buttonLayout;
        }

        ImageView getIconView() {
            return icon;
        }
    }
}
