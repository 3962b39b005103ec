/*
 * Shows a row of overlay thumbnails with a bordered frame around the selected one. Position 0 is
 * always drawn as a fixed "none" image, and later positions come from each OverlayAsset's
 * in-memory bitmap. A tap stores the new selection and passes the previous and new positions to
 * the listener. Only when a listener is set are the two rows also refreshed here.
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

import dallavan.com.lib_blender.custom.border.BorderImageView;
import dallavan.com.lib_filter.filter.gpu.OverlayAsset;

import com.bumptech.glide.RequestBuilder;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {
    private final Context context;
    private final ArrayList<OverlayAsset> items;
    /**
     * Border colour used only on the selected row.
     */
    private final int highlightColor = Color.rgb(0, 235, 232);
    private int selectedPosition;
    private OnOverlaySelectListener listener = null;


    /**
     * The initial selection is supplied by the caller, so reopening the list can restore an
     * earlier choice.
     */
    public OverlayAdapter(Context context, ArrayList<OverlayAsset> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Without a listener the stored position still changes, but no row is redrawn.
     */
    private void handleItemClick(OverlayViewHolder holder, View view) {
        int previousPosition = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();

        if (listener != null) {
            listener.onOverlaySelected(previousPosition, selectedPosition);
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OverlayViewHolder holder, int position) {
        // The first item stands for "no overlay"
        if (position == 0) {
            // Index 0 never reads its OverlayAsset, yet getItemCount counts it, so the list needs
            // an entry at index 0 to keep each bitmap lined up with its row.
            RequestBuilder<?> request = com.bumptech.glide.Glide.
                    with(context).
                    asBitmap().
                    load(R.drawable.ic_none_overlay).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8));
            request.into(holder.getOverlayImage());
        } else {
            // Glide receives the decoded Bitmap itself, cropped to fill and rounded with an 8
            // pixel radius, the same as the "none" image.
            Bitmap bitmap = items.get(position).getBitmap();
            RequestBuilder<?> request = com.bumptech.glide.Glide.with(context).
                    asBitmap().
                    load(bitmap).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8));
            request.into(holder.getOverlayImage());
        }

        // The border bitmap is decoded again on every bind, even for rows that end up without a
        // border.
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);
        holder.getItemButton().setOnClickListener(view -> handleItemClick(holder, view));


        if (position == selectedPosition) {
            holder.getOverlayImage().setBorderColor(highlightColor);
            holder.getOverlayImage().setShowBorder(true);
            holder.getOverlayImage().setBorderWidth(1f);
            holder.getOverlayImage().setBorderBitmap(true, tempBitmap);
        } else {
            // Turns the border off for rows that a recycled holder may have shown as selected.
            holder.getOverlayImage().setShowBorder(false);
        }
    }


    @NonNull
    @Override
    public OverlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.overlay_item, parent, false);
        return new OverlayViewHolder(mView);
    }

    public OverlayAdapter setListener(OnOverlaySelectListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only forwards to RecyclerView.Adapter's default, so items still have no stable IDs.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public interface OnOverlaySelectListener {
        void onOverlaySelected(int previousPosition, int selectedPosition);
    }

    public static class OverlayViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView overlayImage;
        private final LinearLayout itemButton;

        public OverlayViewHolder(View itemView) {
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
