/*
 * Shows overlay previews as bitmaps from OverlayAsset items, with a bordered frame around the
 * selected one. Unlike OverlayAdapter, every position, including 0, shows its own bitmap, and no
 * Glide crop or rounding is used. A tap stores the new selection, calls the listener with the
 * previous and new positions, and refreshes both rows only when a listener exists.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_filter.filter.gpu.OverlayAsset;
import dallavan.com.lib_blender.custom.border.BorderImageView;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;

public class OverlayPreviewAdapter extends RecyclerView.Adapter<OverlayPreviewAdapter.OverlayPreviewViewHolder> {
    private final int highlightColor = Color.rgb(0, 235, 232);
    private final Context context;
    private final ArrayList<OverlayAsset> items;
    /**
     * The first preview is shown as selected until a tap changes it.
     */
    private int selectedPosition = 0;
    private OnOverlayPreviewSelectListener listener = null;


    public OverlayPreviewAdapter(Context context, ArrayList<OverlayAsset> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The stored position changes even with no listener, but then the border is not redrawn.
     */
    private void handleItemClick(OverlayPreviewViewHolder holder, View view) {
        int previousPosition = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();

        if (listener != null) {
            listener.onOverlaySelected(previousPosition, selectedPosition);
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(OverlayPreviewViewHolder holder, int position) {
        Bitmap bitmap = items.get(position).getBitmap();

        // Sets the bitmap at once on the view, at whatever size it was decoded, with no crop or
        // rounding.
        holder.getOverlayImage().setImageBitmap(bitmap);

        // Decoded again on every bind, including for rows that stay unbordered.
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);
        holder.getItemButton().setOnClickListener(view -> handleItemClick(holder, view));


        // The selected row gets colour, width and bitmap before its border is shown; every other
        // row has the border switched off so recycled holders lose it.
        if (position == selectedPosition) {
            holder.getOverlayImage().setBorderColor(highlightColor);
            holder.getOverlayImage().setShowBorder(true);
            holder.getOverlayImage().setBorderWidth(1f);
            holder.getOverlayImage().setBorderBitmap(true, tempBitmap);
        } else {
            holder.getOverlayImage().setShowBorder(false);
        }
    }


    @NonNull
    @Override
    public OverlayPreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout and view IDs as OverlayAdapter.
        View mView = LayoutInflater.from(context).inflate(R.layout.overlay_item, parent, false);
        return new OverlayPreviewViewHolder(mView);
    }

    public OverlayPreviewAdapter setListener(OnOverlayPreviewSelectListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Forwards to the default, so items have no stable IDs.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public interface OnOverlayPreviewSelectListener {
        void onOverlaySelected(int previousPosition, int selectedPosition);
    }

    public static class OverlayPreviewViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView overlayImage;
        private final LinearLayout itemButton;

        public OverlayPreviewViewHolder(View itemView) {
            super(itemView);
            overlayImage = itemView.findViewById(R.id.img_overlay);
            itemButton = itemView.findViewById(R.id.btn_item_overlay);
        }

        LinearLayout getItemButton() {
            return itemButton;
        }

        BorderImageView getOverlayImage() {
            return overlayImage;
        }
    }
}
