/*
 * Shows a strip of background thumbnails read from app assets and keeps at most one of them
 * highlighted. Binding loads each asset path through Glide and draws the bordered overlay only on
 * the row whose index equals selectedPosition. A click on any row after the first moves that
 * index, reports the asset string to the selection listener and rebinds the old and new rows so
 * the border moves. Clicks do nothing until setListeners supplies the callbacks, and
 * resetSelection moves the highlight back to the first row.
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

import com.bumptech.glide.Glide;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    // color for border_overlay stroke
    private final int borderColor = Color.rgb(0, 235, 232);
    private final Context context;
    private final ArrayList<String> items;
    /**
     * Index of the highlighted row; -1 matches no row, so no border shows until a click or
     * resetSelection sets it.
     */
    private int selectedPosition = -1;
    private OnBackgroundSelectedListener listener;
    private OnOriginalClickListener originalListener;

    public BackgroundAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bg, parent, false);
        return new BackgroundViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final BackgroundViewHolder viewHolder, final int index) {

        // Items hold paths relative to the assets folder, and this prefix makes Glide read them
        // from the APK's assets.
        String pathName = "file:///android_asset/" + this.items.get(index);
        Glide.with(context).asBitmap().load(pathName).into(viewHolder.getImageView());
        // Decoded again on every bind, but handed to the view only when this row is the selected
        // one.
        final Bitmap imageBorder = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        viewHolder.getImageView().setOnClickListener(v -> onItemClick(viewHolder, v));

        // Both branches set border visibility because a recycled holder may still carry the border
        // from the row it showed before.
        if (index == selectedPosition) {
            viewHolder.getImageView().setBorderColor(borderColor);
            viewHolder.getImageView().setShowBorder(true);
            viewHolder.getImageView().setBorderWidth(1.0f);
            viewHolder.getImageView().setBorderImage(true, imageBorder);
        } else {
            viewHolder.getImageView().setShowBorder(false);
        }
    }

    private void onItemClick(BackgroundViewHolder viewHolder, View parent) {
        // the first item goes to its own listener and does not change the selection
        if (viewHolder.getAbsoluteAdapterPosition() == 0) {
            if (originalListener != null) originalListener.onOriginalClick(viewHolder.getAbsoluteAdapterPosition());
        } else {
            // The selection moves only when a selection listener is set; without one, clicks on
            // these rows change nothing.
            if (listener != null) {
                // The previous index is kept so that row is rebound and loses its border after the
                // change.
                int oldSelectedIndex = selectedPosition;
                selectedPosition = viewHolder.getAbsoluteAdapterPosition();
                // The listener receives the asset path string of the clicked row, not its
                // position.
                listener.onBackgroundSelected(items.get(selectedPosition));
                notifyItemChanged(oldSelectedIndex);
                notifyItemChanged(selectedPosition);
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Sets both callbacks in one call and returns this for chaining; a null callback makes the
     * matching clicks do nothing.
     */
    public BackgroundAdapter setListeners(OnOriginalClickListener originalListener, OnBackgroundSelectedListener listener) {
        this.originalListener = originalListener;
        this.listener = listener;
        return this;
    }

    /**
     * Highlights the first row, whose clicks otherwise go to the original listener, and redraws
     * the row highlighted before. Example: with row 3 selected, rows 3 and 0 are rebound and only
     * row 0 then shows the border.
     */
    public void resetSelection() {
        int oldSelectedIndex = selectedPosition;
        selectedPosition = 0;
        notifyItemChanged(oldSelectedIndex);
        notifyItemChanged(selectedPosition);
    }


    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {

        private final BorderImageView image;

        public BackgroundViewHolder(@NonNull View viewItem) {
            super(viewItem);
            image = viewItem.findViewById(R.id.img_bg);
        }

        //Getter for key view
        BorderImageView getImageView() {
            return image;
        }

    }

    public interface OnOriginalClickListener {
        void onOriginalClick(int position);
    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(String bg);
    }
}
