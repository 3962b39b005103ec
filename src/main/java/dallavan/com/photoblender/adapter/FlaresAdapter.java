/*
 * Shows a row of flare thumbnails from relative asset paths and draws a bordered frame around the
 * selected one. A tap stores the new selection and passes the previous and new positions to the
 * listener. The adapter never refreshes rows itself, so the border only moves when the listener or
 * other code tells the adapter which rows changed.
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

import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;

public class FlaresAdapter extends RecyclerView.Adapter<FlaresAdapter.FlareViewHolder> {
    /**
     * Border colour used only on the selected row.
     */
    private final int highlightColor = Color.rgb(0, 235, 232);
    private final Context context;
    private final ArrayList<String> items;
    /**
     * The first flare is shown as selected until a tap changes it.
     */
    private int selectedPosition = 0;
    private OnFlareSelectListener listener;

    public FlaresAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The stored selection changes even with no listener set, yet nothing is refreshed, so the
     * drawn border and the stored position can disagree.
     */
    private void handleItemClick(FlareViewHolder holder, View view) {
        int previousPosition = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();

        if (listener != null) {
            listener.onFlareSelected(previousPosition, selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(FlareViewHolder holder, int position) {
        // Each string is a path relative to the assets folder.
        String path = "file:///android_asset/" + items.get(position);
        com.bumptech.glide.Glide.with(context).asBitmap().load(path).into(holder.getFlareImage());

        // The border bitmap is decoded again on every bind, including for rows that end up without
        // a border.
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);
        holder.getItemButton().setOnClickListener(view -> handleItemClick(holder, view));


        // The border colour, width and bitmap are set together before the border is shown.
        if (position == selectedPosition) {
            holder.getFlareImage().setBorderColor(highlightColor);
            holder.getFlareImage().setShowBorder(true);
            holder.getFlareImage().setBorderWidth(1f);
            holder.getFlareImage().setBorderBitmap(true, tempBitmap);
        } else {
            // A recycled holder may still carry a border from its earlier position, so unselected
            // rows must turn it off explicitly.
            holder.getFlareImage().setShowBorder(false);
        }
    }


    @NonNull
    @Override
    public FlareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.flares_item, parent, false);
        return new FlareViewHolder(mView);
    }

    public FlaresAdapter setListener(OnFlareSelectListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnFlareSelectListener {
        void onFlareSelected(int previousPosition,int selectedPosition);
    }

    public static class FlareViewHolder extends RecyclerView.ViewHolder {
        private final BorderImageView flareImage;
        private final LinearLayout itemButton;

        public FlareViewHolder(View itemView) {
            super(itemView);
            flareImage = itemView.findViewById(R.id.img_flares);
            itemButton = itemView.findViewById(R.id.btn_item_flare);
        }

        LinearLayout getItemButton() {
            return itemButton;
        }

        BorderImageView getFlareImage() {
            return flareImage;
        }
    }
}
