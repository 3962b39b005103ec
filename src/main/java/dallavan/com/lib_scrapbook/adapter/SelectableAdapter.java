/*
 * Shows StickerGroup entries as asset thumbnails in a RecyclerView. One selected row is marked
 * with a frame, and checked groups show a check mark unless checkHidden is on. The selection is
 * held in the adapter and changes in two ways: a click, which also informs the SelectListener, or
 * setSelectedPosition called from outside, which does not. In both cases the previous and new rows
 * are rebound. setCheckHidden affects every check mark at once, so it rebinds the whole list.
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

import scrapbook.R;

import java.util.List;

public class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.SelectableHolder> {

    /**
     * selectedPosition starts at -1 so no row is framed until a click or a setSelectedPosition
     * call.
     */
    private int selectedPosition = -1, lastPosition;
    private final List<model.StickerGroup> items;
    private final Context context;
    private SelectListener listener;
    /**
     * While true, check marks are hidden on every row whatever each group's checked flag says.
     */
    private boolean checkHidden;

    public SelectableAdapter(Context context, List<model.StickerGroup> items, boolean checkHidden) {
        this.items = items;
        this.context = context;
        this.checkHidden = checkHidden;
    }


    @Override
    public void onBindViewHolder(SelectableHolder holder, int position) {
        model.StickerGroup stickerGroup = items.get(position);
        // The group's path is relative to the assets folder.
        String path = "file:///android_asset/" + stickerGroup.path;
        Glide.with(context).asBitmap().load(path).into(holder.thumbView);
        // The mark shows only when checkHidden is false and the group is checked; every other
        // combination gives GONE.
        if ((!checkHidden) && stickerGroup.checked) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        holder.thumbView.setOnClickListener(button -> dispatchClick(holder, button));
        // Both branches set visibility because recycled holders may still show the frame from an
        // earlier row.
        if (position == selectedPosition) {
            holder.selectedFrame.setVisibility(View.VISIBLE);
        } else {
            holder.selectedFrame.setVisibility(View.GONE);
        }
    }

    private void dispatchClick(SelectableHolder holder, View button) {
        // For example, with row 1 selected and a click on row 4, lastPosition becomes 1 and
        // selectedPosition becomes 4. The listener then gets 4, and rows 1 and 4 are rebound.
        lastPosition = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();
        if (listener != null) {
            listener.onSelect(selectedPosition);
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @NonNull
    @Override
    public SelectableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectable, parent, false);
        return new SelectableHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (items != null) return items.size();
        return 0;
    }

    /**
     * Selects a row from code without calling the listener; for example, moving from 1 to 3
     * rebinds rows 1 and 3.
     */
    public void setSelectedPosition(int position) {
        lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
    }

    public void setCheckHidden(boolean checkHidden) {
        this.checkHidden = checkHidden;
        // The flag changes every row's check mark, so all rows are rebound.
        notifyDataSetChanged();
    }

    public SelectableAdapter setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SelectListener {
        void onSelect(int position);
    }

    public static class SelectableHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        private final View selectedFrame, checkView;

        public SelectableHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_selectable);
            selectedFrame = itemView.findViewById(R.id.view_selected);
            checkView = itemView.findViewById(R.id.view_check);
        }
    }
}
