/*
 * Shows a row of blend thumbnails, one per SurfaceItem, each loaded from a numbered asset file
 * with a badge and a selection marker drawn over it. A tap stores the tapped row as selected and
 * passes its position to the listener. Only when a listener is set does it also refresh the old
 * and new rows so the marker moves. setSelectedPosition moves the marker from outside without
 * calling the listener.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_blender.custom.surface.SurfaceItem;
import dallavan.com.photoblender.MyApplication;

import com.bumptech.glide.signature.ObjectKey;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.BlendViewHolder> {
    private final Context context;
    private final List<SurfaceItem> blends;
    /**
     * Starts at 1, so the second row carries the marker before any tap; with fewer than two items
     * no row shows it.
     */
    private int selectedPosition = 1;
    private OnBlendSelectListener listener;

    public BlendAdapter(Context context, List<SurfaceItem> blends) {
        this.context = context;
        this.blends = blends;
    }

    /**
     * The new position is stored even with no listener, but then no row is refreshed, so the
     * marker stays where it was drawn until the rows bind again.
     */
    private void handleItemClick(BlendViewHolder holder, View view) {
        int previousPosition = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();

        if (listener != null) {
            listener.onBlendSelected(selectedPosition);
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(BlendViewHolder holder, int position) {
        SurfaceItem blend = blends.get(position);

        // Asset names are one-based: position 0 loads blend_1.png and position 4 loads
        // blend_5.png, so the files must follow the list order.
        String path = "file:///android_asset/blend/blend_" + (position+1) + ".png";
        // The position-based ObjectKey becomes part of Glide's cache key for this load.
        com.bumptech.glide.Glide.with(context).asBitmap().load(path).signature(new ObjectKey("blend_" + position)).into(holder.blendImage);


        // Both branches set the visibility, so a recycled row never keeps a badge from its
        // previous item.
        if (!MyApplication.getSharedFlag() && blend.isVisible()) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }

        // The lambda keeps the holder, not the bound position, so a click reads the row's position
        // at click time.
        holder.blendImage.setOnClickListener(view -> handleItemClick(holder, view));


        if (position == selectedPosition) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public BlendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.blend_item, parent, false);
        return new BlendViewHolder(mView);
    }

    /**
     * Refreshes both rows whether or not a listener is set, and never calls the listener.
     */
    public void setSelectedPosition(int position) {
        int previousPosition = selectedPosition;
        selectedPosition = position;

        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    public BlendAdapter setListener(OnBlendSelectListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return blends.size();
    }

    public static class BlendViewHolder extends RecyclerView.ViewHolder {

        ImageView blendImage;
        View vipView;
        View selectedView;

        public BlendViewHolder(View itemView) {
            super(itemView);
            blendImage = itemView.findViewById(R.id.blend_img);
            selectedView = itemView.findViewById(R.id.iv_selected);
            vipView = itemView.findViewById(R.id.iv_vip);
        }
    }

    public interface OnBlendSelectListener {
        void onBlendSelected(int position);
    }
}
