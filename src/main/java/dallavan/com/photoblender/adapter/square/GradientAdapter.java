/*
 * Lists gradient presets as swatches, each with a caption and an underline that is hidden on the
 * current choice. Each row after the first turns its holder's colour values and orientation code
 * into a GradientDrawable through GradientHelper. Row 0 shows the original icon with the caption
 * "None"; every other row is captioned "G" plus its index. currentPosition marks the chosen row
 * and lastPosition remembers which row to rebind on the next click, so the two are equal between
 * clicks.
 */
package dallavan.com.photoblender.adapter.square;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.square.GradientHelper;
import dallavan.com.photoblender.model.IntArrayHolder;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    private final Context context;
    private final List<IntArrayHolder> items;
    /**
     * Row whose underline is hidden; it starts at the index the constructor receives.
     */
    private int currentPosition;
    /**
     * Previous choice, rebound on the next click to show its underline again; the constructor
     * copies currentPosition into it so both start equal.
     */
    private int lastPosition;
    private OnGradientSelectedListener listener;

    public GradientAdapter(Context context, List<IntArrayHolder> items, int lastPosition) {
        this.context = context;
        this.items = items;
        this.currentPosition = lastPosition;
        this.lastPosition = currentPosition;
    }

    @NonNull
    @Override
    public GradientViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gradient_square, parent, false);
        return new GradientViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GradientViewHolder viewHolder, final int index) {
        IntArrayHolder model = items.get(index);
        // A null entry skips the thumbnail but still gets a caption and a click handler below.
        if (model != null) {
            if (index == 0) {
                viewHolder.getThumbnail().setBackgroundResource(R.drawable.ic_original_sq);
            } else {
                // The row's orientation code becomes the drawable's orientation.
                GradientDrawable gd = new GradientDrawable(
                        GradientHelper.getOrientation(model.getOrientation()),
                        model.getValues());
                viewHolder.getThumbnail().setBackground(gd);
            }
        }
        // The bound model is captured, so the click reports this row's data without reading the
        // list again.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, model, v));
        // Captions follow the row index: row 3 reads "G3".
        if (index == 0) viewHolder.getNameView().setText("None");
        else viewHolder.getNameView().setText("G" + index);

        // GONE rather than INVISIBLE, so the hidden underline also takes no layout space on the
        // chosen row.
        if (currentPosition == index) viewHolder.getLineView().setVisibility(View.GONE);
        else viewHolder.getLineView().setVisibility(View.VISIBLE);

    }

    private void onItemClick(GradientViewHolder viewHolder, IntArrayHolder model, View parent) {
        // Rebinding the clicked row hides its underline, and rebinding lastPosition shows the old
        // row's underline again. Clicking the same row twice rebinds it twice.
        currentPosition = viewHolder.getAbsoluteAdapterPosition();
        notifyItemChanged(currentPosition);
        notifyItemChanged(lastPosition);
        // lastPosition is updated only after both notifications so the old index is still
        // available for the rebind. Example: from row 2, a click on row 5 rebinds rows 5 and 2,
        // then reports 5.
        lastPosition = currentPosition;
        if (listener != null) {
            listener.onGradientSelected(lastPosition, model);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public GradientAdapter setListener(OnGradientSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnGradientSelectedListener {
        void onGradientSelected(int position, IntArrayHolder model);
    }

    public static class GradientViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final TextView nameView;
        private final View lineView;

        public GradientViewHolder(@NonNull View viewItem) {
            super(viewItem);
            thumbnail = viewItem.findViewById(R.id.iv_thumbnail);
            nameView = viewItem.findViewById(R.id.tv_name);
            lineView = viewItem.findViewById(R.id.view_line);
        }

        //Getter for key view
        ImageView getThumbnail() {
            return thumbnail;
        }

        TextView getNameView() {
            return nameView;
        }

        View getLineView() {
            return lineView;
        }
    }
}
