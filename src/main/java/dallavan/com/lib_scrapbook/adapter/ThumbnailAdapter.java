/*
 * Shows PickerItem thumbnails from the assets folder, with one framed selection and optional check
 * marks, much like SelectableAdapter. Position 0 always shows the bundled ic_default_thumb. Other
 * positions load their asset through Glide with a cache signature. A click moves the selection,
 * rebinds the old and new rows, and passes the clicked PickerItem itself, not an index, to the
 * listener. That listener and the initial selection are fixed at construction, and setCheckHidden
 * toggles check marks on every row.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import scrapbook.R;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {

    private final Context context;
    private final List<model.PickerItem> items;
    /**
     * The row whose index equals this shows selectedFrame on bind.
     */
    private int selectedPosition;
    /**
     * Previous selection, -1 until the first click; it is saved before each change so that row can
     * be rebound.
     */
    private int lastPosition = -1;
    /**
     * Fixed at construction and may be null.
     */
    private final ItemSelectListener listener;
    /**
     * While true, check marks are hidden on every row regardless of each item's checked flag.
     */
    private boolean checkHidden;

    public ThumbnailAdapter(Context context, List<model.PickerItem> items, int selectedPosition, ItemSelectListener listener, boolean checkHidden) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.checkHidden = checkHidden;
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        model.PickerItem pickerItem = items.get(position);
        // The item's path is relative to the assets folder.
        String path = "file:///android_asset/" + pickerItem.getPath();
        // Row 0 is a fixed default tile and never loads its asset.
        if (position != 0) {
            // the signature ties the cached thumbnail to the item's name plus a fixed key
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.ic_default_thumb)
                            .signature(new ObjectKey(pickerItem.getName() + "24072024"))
                    ).into(holder.thumbView);
        } else {
            Glide.with(context).asBitmap().load(R.drawable.ic_default_thumb).into(holder.thumbView);
        }

        // The mark shows only for a checked item while checkHidden is false; for example, a
        // checked item with checkHidden true shows no mark.
        if ((!checkHidden) && pickerItem.checked) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        holder.thumbView.setOnClickListener(view -> dispatchClick(holder, view));

        // Both branches set visibility because recycled holders may still carry the frame from
        // another row.
        if (position == selectedPosition) {
            holder.selectedFrame.setVisibility(View.VISIBLE);
        } else {
            holder.selectedFrame.setVisibility(View.GONE);
        }
    }

    private void dispatchClick(ThumbHolder holder, View view) {
        lastPosition = selectedPosition;
        // The clicked index is read at click time. With row 0 selected and a click on row 6, rows
        // 0 and 6 are rebound and the item at index 6 goes to the listener.
        selectedPosition = holder.getAbsoluteAdapterPosition();
        if (listener != null) {
            // The listener receives the element stored in the list, so any change it makes to that
            // item is seen on the next bind.
            listener.onItemSelected(items.get(holder.getAbsoluteAdapterPosition()));
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_thumbnail, parent, false);
        return new ThumbHolder(itemView);
    }

    public void setCheckHidden(boolean checkHidden) {
        this.checkHidden = checkHidden;
        // The flag affects every row's check mark, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemSelectListener {
        void onItemSelected(model.PickerItem pickerItem);
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbView;
        private final View selectedFrame, checkView;

        public ThumbHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumbnail);
            selectedFrame = itemView.findViewById(R.id.view_selected);
            checkView = itemView.findViewById(R.id.view_check);
        }
    }
}
