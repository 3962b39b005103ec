/*
 * Shows popular asset thumbnails with a single bordered selection and reports only the clicked
 * index to its listener. Binding loads each asset path through Glide and borders the row whose
 * index equals selectedPosition. A click records the new index; when a listener is set, the
 * listener is called and the old and new rows are rebound. Nothing starts selected.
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

public class PopularBorderAdapter extends RecyclerView.Adapter<PopularBorderAdapter.PopularViewHolder> {
    // color for border_overlay stroke
    private final int borderColor = Color.rgb(0, 235, 232);
    private final Context context;
    private final ArrayList<String> items;
    /**
     * -1 matches no row, so no border shows until the first click.
     */
    private int selectedPosition = -1;
    private OnPopularSelectListener listener;

    public PopularBorderAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PopularViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.item_popular, parent, false);
        return new PopularViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PopularViewHolder viewHolder, final int index) {

        // Items are paths under the assets folder; the prefix makes Glide read them from the APK.
        String pathName = "file:///android_asset/" + this.items.get(index);
        Glide.with(context).asBitmap().load(pathName).into(viewHolder.getImageView());
        // Decoded on each bind, but used only when this row is the selected one.
        final Bitmap imageBorder = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_border_layout);

        viewHolder.getImageView().setOnClickListener(v -> onItemClick(viewHolder, v));

        // Both branches set border visibility because holders are recycled across rows.
        if (index == selectedPosition) {
            viewHolder.getImageView().setBorderColor(borderColor);
            viewHolder.getImageView().setShowBorder(true);
            viewHolder.getImageView().setBorderWidth(1.0f);
            viewHolder.getImageView().setBorderImage(true, imageBorder);
        } else {
            viewHolder.getImageView().setShowBorder(false);
        }
    }

    private void onItemClick(PopularViewHolder viewHolder, View parent) {
        int oldSelectedIndex = selectedPosition;
        // The index is stored even without a listener, but rows are rebound only inside the check
        // below, so the border moves only at the next rebind.
        selectedPosition = viewHolder.getAbsoluteAdapterPosition();
        if (listener != null) {
            // Only the position goes out, so the receiver maps it to its own copy of the list.
            listener.onItemSelected(selectedPosition);
            notifyItemChanged(oldSelectedIndex);
            notifyItemChanged(selectedPosition);
        }


    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public PopularBorderAdapter setListener(OnPopularSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class PopularViewHolder extends RecyclerView.ViewHolder {

        private final BorderImageView image;

        public PopularViewHolder(@NonNull View viewItem) {
            super(viewItem);
            image = viewItem.findViewById(R.id.img_popular);
        }

        //Getter for key view
        BorderImageView getImageView() {
            return image;
        }

    }

    public interface OnPopularSelectListener {
        void onItemSelected(int position);
    }
}
