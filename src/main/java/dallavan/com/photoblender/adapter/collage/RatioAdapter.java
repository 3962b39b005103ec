/*
 * Lists aspect ratio choices as text chips whose size follows each ratio, highlights the selected
 * one and reports taps to an OnRatioSelectedListener. onBindViewHolder labels and sizes each chip
 * and records the tallest chip height in thumbSize. onItemClicked then uses that height to resize
 * the hosting RecyclerView, updates the selection, notifies the listener and rebinds the old and
 * new selected rows. Widths of 0 and 100 are special cases, labelled as the default entry and the
 * circle.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.model.RatioItem;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    private final Context context;
    private final List<RatioItem> items;
    private final RecyclerView recyclerView;
    /**
     * Starts at _40sdp in pixels and only grows, to the tallest chip height bound so far.
     */
    private int thumbSize;
    private int selectedPosition;
    private OnRatioSelectedListener listener;
    private int previousSelected = 0;

    public RatioAdapter(Context context, List<RatioItem> items, RecyclerView recyclerView, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.thumbSize = (int) context.getResources().getDimension(R.dimen._40sdp);
        this.selectedPosition = selectedPosition;
    }

    private void onItemClicked(RatioAdapter.RatioViewHolder holder, View view) {
        // Update RecyclerView height
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The tallest chip plus _5sdp above and below; for example, once a 9:16 item has been
        // bound, thumbSize is about 71sdp, giving about 81sdp.
        int newHeight = (int) (thumbSize + (context.getResources().getDimension(R.dimen._5sdp) * 2));
        layoutParams.height = newHeight;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.requestLayout();

        // The old position is kept so both rows can be redrawn below; tapping the already selected
        // row just rebinds it twice.
        previousSelected = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();

        // Notify listener
        if (listener != null) {
            listener.onRatioSelected(selectedPosition);
        }
        notifyItemChanged(selectedPosition);
        notifyItemChanged(previousSelected);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
        RatioItem item = items.get(position);
        String label;

        // Width alone picks the special entries; their height is not shown.
        if (item.getWidth() == 0) {
            label = "Default";
        } else if (item.getWidth() == 100) {
            label = context.getString(R.string.circle);
        } else {
            label = item.getWidth() + ":" + item.getHeight();
        }

        holder.getText(holder).setText(label);
        holder.getText(holder).setOnClickListener(view -> onItemClicked(holder, view));

        // Handle VIP logic
        if (!MyApplication.getSharedFlag() && item.isVipItem()) {
            holder.getVipIcon(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getVipIcon(holder).setVisibility(View.GONE);
        }

        // Highlight selection
        if (selectedPosition == position) {
            holder.getText(holder).setBackgroundResource(R.drawable.stroke_item_ratio_select);
        } else {
            holder.getText(holder).setBackgroundResource(R.drawable.stroke_item_ratio_default);
        }

        float sizeH;
        float sizeW;

        // The shorter side is fixed at _40sdp and the other is scaled by the ratio: 16:9 gives 40
        // high by about 71 wide, 9:16 gives 40 wide by about 71 high, and 1:1 takes the else
        // branch for 40 by 40.
        if (item.getWidth() > item.getHeight()) {
            sizeH = context.getResources().getDimension(R.dimen._40sdp);
            sizeW = (float) item.getWidth() * sizeH / (float) item.getHeight();
        } else {
            sizeW = context.getResources().getDimension(R.dimen._40sdp);
            sizeH = (float) item.getHeight() * sizeW / (float) item.getWidth();
        }

        // Default (0) and circle (100) use fixed sizes
        if (item.getWidth() == 0) {
            sizeW = context.getResources().getDimension(R.dimen._40sdp);
            sizeH = sizeW * 2;
        } else if (item.getWidth() == 100) {
            sizeH = context.getResources().getDimension(R.dimen._40sdp);
            sizeW = context.getResources().getDimension(R.dimen._40sdp);
        }

        // Apply dynamic layout parameters
        ViewGroup.LayoutParams layoutParams = holder.getText(holder).getLayoutParams();
        layoutParams.height = (int) sizeH;
        layoutParams.width = (int) sizeW;
        holder.getText(holder).setLayoutParams(layoutParams);
        holder.getText(holder).requestLayout();

        // Update max size if necessary
        if (sizeH > thumbSize) {
            thumbSize = (int) sizeH;
        }
    }

    @Override
    @NonNull
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ratio_new, parent, false);
        return new RatioViewHolder(view);
    }

    public RatioAdapter setListener(OnRatioSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Listener Interface
    public interface OnRatioSelectedListener {
        void onRatioSelected(int position);
    }

    // ViewHolder Class
    public static class RatioViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        private final View vipIcon;

        public RatioViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txt_mirror);
            vipIcon = itemView.findViewById(R.id.iv_vip);
        }

        static View getVipIcon(RatioViewHolder holder) {
            return holder.vipIcon;
        }

        static TextView getText(RatioViewHolder holder) {
            return holder.text;
        }
    }
}
