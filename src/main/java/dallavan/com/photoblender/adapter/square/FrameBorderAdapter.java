/*
 * Lists frame choices as thumbnails with one bordered selection, starting from the index the
 * caller passes to the constructor. Row 0 shows a built-in original drawable instead of its item's
 * asset. Every other row loads its item's image path from assets through Glide. A click stores the
 * new index; if a listener is set, it receives the index and the item, and the old and new rows
 * are rebound so the border moves.
 */
package dallavan.com.photoblender.adapter.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_blender.custom.border.BorderImageView;
import dallavan.com.photoblender.model.BorderFrameItem;

import com.bumptech.glide.Glide;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

public class FrameBorderAdapter extends RecyclerView.Adapter<FrameBorderAdapter.FrameViewHolder> {
    // color for border_overlay stroke
    private final int borderColor = Color.rgb(0, 235, 232);
    private final Context context;
    private final List<BorderFrameItem> items;
    /**
     * Highlighted row index, set first by the constructor and then by every click, even when no
     * listener is attached.
     */
    private int selectedPosition;
    private OnFrameSelectedListener listener;

    public FrameBorderAdapter(Context context, List<BorderFrameItem> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sframe, parent, false);
        return new FrameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final FrameViewHolder viewHolder, final int index) {

        // Built for every row, but row 0 never loads it, so the image path of the first item goes
        // unused.
        String pathName = "file:///android_asset/" + items.get(index).getImagePath();
        // Row 0 stands for no frame and shows the built-in original icon.
        if (index == 0) {
            Glide.with(context).asBitmap().load(R.drawable.ic_original_sq).into(viewHolder.getImageView());
        } else {
            Glide.with(context).asBitmap().load(pathName).into(viewHolder.getImageView());
        }
        final Bitmap imageBorder = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        viewHolder.getImageView().setOnClickListener(v -> onItemClick(viewHolder, v));

        // Both branches set border visibility so a recycled holder does not keep the border of its
        // previous row.
        if (index == selectedPosition) {
            viewHolder.getImageView().setBorderColor(borderColor);
            viewHolder.getImageView().setShowBorder(true);
            viewHolder.getImageView().setBorderWidth(1.0f);
            viewHolder.getImageView().setBorderImage(true, imageBorder);
        } else {
            viewHolder.getImageView().setShowBorder(false);
        }
    }

    private void onItemClick(FrameViewHolder viewHolder, View parent) {
        // The index is stored before the listener check. Without a listener, the stored selection
        // changes but no rows are rebound, so the border moves only at the next rebind.
        int oldSelectedIndex = selectedPosition;
        selectedPosition = viewHolder.getAbsoluteAdapterPosition();
        if (listener != null) {
            // The receiver gets both index and item. Example: a click on row 2 sends 2 and
            // items.get(2).
            listener.onFrameSelected(selectedPosition, items.get(selectedPosition));
            notifyItemChanged(oldSelectedIndex);
            notifyItemChanged(selectedPosition);
        }


    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * Returns this so the listener can be set in the same expression as the constructor.
     */
    public FrameBorderAdapter setListener(OnFrameSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnFrameSelectedListener {
        void onFrameSelected(int position, BorderFrameItem item);
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {

        private final BorderImageView image;

        public FrameViewHolder(@NonNull View viewItem) {
            super(viewItem);
            image = viewItem.findViewById(R.id.img_sframe);
        }

        //Getter for key view
        BorderImageView getImageView() {
            return image;
        }

    }
}
