/*
 * Shows each MediaItem's path as a centre-cropped thumbnail. The selection lives in the items
 * themselves through their enabled flag, so the list passed in is shared and changed in place.
 * Taps and long presses both ask hasSelection first: with no selection, a tap opens the item
 * through OnItemClickListener; otherwise both gestures change the selection. Every toggle redraws
 * the whole grid and then calls the OnItemSelectListener callbacks in a fixed order: check change,
 * selection change, then select-all state.
 */
package dallavan.com.photoblender.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MyStudioItemBinding;
import dallavan.com.photoblender.model.MediaItem;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of the saved photos. An item is selected when its enabled flag is set. A tap opens the
 * photo, or toggles it while a selection exists; a long press starts a selection, or clears it
 * when one exists. Selected items show their number in the selection.
 */
public class StudioAdapter extends RecyclerView.Adapter<StudioAdapter.StudioHolder> {

    private final Context context;
    private final List<MediaItem> items;
    private OnItemSelectListener onItemSelectListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Public flag for select-all. While it is true, hasSelection reports a selection even if no
     * item is enabled, and unchecking any item resets it.
     */
    public boolean selectAll = false;

    public StudioAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    public StudioAdapter setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
        return this;
    }

    public StudioAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    @NonNull
    @Override
    public StudioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudioHolder(MyStudioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudioHolder holder, int position) {
        MediaItem item = items.get(position);
        Glide.with(context).load(item.getPath()).centerCrop().into(holder.binding.thumbnail);
        // The overlay and the number are shown together, and only for enabled items.
        int visibility = item.isEnabled() ? View.VISIBLE : View.GONE;
        holder.binding.backgroundView.setVisibility(visibility);
        holder.binding.positionText.setVisibility(visibility);
        // The number is recomputed on every bind by walking from the start of the list.
        holder.binding.positionText.setText(String.valueOf(selectionNumber(position)));
        holder.itemView.setOnClickListener(view -> onItemClicked(holder));
        holder.itemView.setOnLongClickListener(view -> onItemLongClicked(holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** 1-based number of the item among the selected ones. */
    private int selectionNumber(int position) {
        // Counts the enabled items from index 0 up to and including position. For example, with
        // items 1 and 3 enabled, position 3 gives 2. For an item that is not enabled the number is
        // still computed, but it is hidden.
        int number = 0;
        for (int i = 0; i <= position; i++) {
            if (items.get(i).isEnabled()) number++;
        }
        return number;
    }

    private boolean hasSelection() {
        // selectAll alone counts as a selection, before any item is checked.
        if (selectAll) return true;
        for (MediaItem item : items) {
            if (item.isEnabled()) return true;
        }
        return false;
    }

    private void onItemClicked(StudioHolder holder) {
        // Reads the live position, which is NO_POSITION while the row is being removed or rebound;
        // the click is then ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        if (hasSelection()) {
            toggle(items.get(position));
        } else if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    private boolean onItemLongClicked(StudioHolder holder) {
        int position = holder.getAdapterPosition();
        // Returning false leaves the long press unhandled.
        if (position == RecyclerView.NO_POSITION) return false;
        if (hasSelection()) {
            // Only the flag is reset here; the items' enabled flags stay as they are unless the
            // listener clears them in clearSelection.
            selectAll = false;
            if (onItemSelectListener != null) onItemSelectListener.clearSelection();
        } else {
            toggle(items.get(position));
        }
        // true consumes the long press, so no click follows it.
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void toggle(MediaItem item) {
        item.setEnabled(!item.isEnabled());
        // Unchecking any item ends select-all; checking one leaves the flag as it was.
        if (!item.isEnabled()) selectAll = false;
        // The numbers of the other selected items may change too.
        notifyDataSetChanged();
        if (onItemSelectListener != null) {
            // The listener calls come after notifyDataSetChanged, so the grid has already been
            // told of the new state when they run.
            onItemSelectListener.onItemCheckChanged(item);
            onItemSelectListener.onItemSelectionChanged(item);
            onItemSelectListener.updateSelectAllState();
        }
    }

    static class StudioHolder extends RecyclerView.ViewHolder {
        final MyStudioItemBinding binding;

        StudioHolder(MyStudioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemSelectListener {
        void onItemSelectionChanged(MediaItem item);

        void onItemCheckChanged(MediaItem item);

        void updateSelectAllState();

        void clearSelection();
    }
}
