/*
 * Shows asset images with a single selection, giving the item at selectedPosition the
 * color_selected background and every other item a transparent one. A tap on an item's container
 * runs selectItem, which remembers the old selection, takes the holder's current adapter position
 * as the new one and notifies the listener. It then asks RecyclerView to rebind both rows, so
 * onBindViewHolder repaints the highlight. Selection starts at position 0, so the first item is
 * highlighted before any tap.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;

    public class SelectableImageAdapter extends RecyclerView.Adapter<SelectableImageAdapter.SelectableViewHolder> {
        private final Context context;

        private final ArrayList<String> imagePaths;

        /**
         * Holds the selection that was active before the latest tap; selectItem writes it.
         */
        private int previousPosition = 0;

        private int selectedPosition = 0;

        private OnItemSelectedListener listener;

        private void selectItem(SelectableViewHolder selectableViewHolder, View view) {
            int oldPosition = this.selectedPosition;
            this.previousPosition = oldPosition;
            // Read from the holder at tap time rather than from the position captured at bind
            // time, so it stays correct after items shift.
            int adapterPosition = selectableViewHolder.getAbsoluteAdapterPosition();
            this.selectedPosition = adapterPosition;
            OnItemSelectedListener onItemSelectedListener = this.listener;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(adapterPosition);
            }
            // Redraw both the previously and the newly selected item
            notifyItemChanged(oldPosition);
            // Example: tapping item 3 while item 1 is selected rebinds items 1 and 3; tapping the
            // selected item notifies the same position twice.
            notifyItemChanged(this.selectedPosition);
        }


        public static class SelectableViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;
            private final LinearLayoutCompat container;

            public SelectableViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image_item);
                container = itemView.findViewById(R.id.layout_item);

            }
        }

        public interface OnItemSelectedListener {
            void onItemSelected(int position);
        }

    public SelectableImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }


        @Override
        public void onBindViewHolder(SelectableViewHolder holder, final int position) {
            String imagePath = "file:///android_asset/" + imagePaths.get(position);
            Glide.with(context).asBitmap().load(imagePath).into(holder.imageView);

            // The lambda captures the holder, not the position, so selectItem reads the holder's
            // up-to-date position.
            holder.container.setOnClickListener(view -> selectItem(holder, view));
            // Both branches set the colour, so a recycled view never keeps the highlight of the
            // item it showed before.
            if (position == selectedPosition) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_selected));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        }


        @NonNull
        @Override
        public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_selectable_image, parent, false);
            return new SelectableViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list yields no rows instead of throwing.
            return imagePaths != null ? imagePaths.size() : 0;
        }


    public SelectableImageAdapter setListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }





}
