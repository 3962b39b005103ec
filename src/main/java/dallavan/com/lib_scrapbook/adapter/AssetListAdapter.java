/*
 * Lists asset thumbnails in a RecyclerView and marks one selected row with a visible frame.
 * Position 0 always shows the bundled ic_default_thumb drawable, while every other position loads
 * its asset path through Glide. A click moves selectedPosition to that row, reports the index to
 * the PositionListener, and rebinds both the old and the new row so the frame moves. The selection
 * lives in the adapter, not in the path list.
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

import scrapbook.R;

import java.util.List;

public class AssetListAdapter extends RecyclerView.Adapter<AssetListAdapter.AssetHolder> {

    private final Context context;
    private final List<String> paths;
    /**
     * The row whose index equals this shows selectedFrame on bind; it starts at the constructor's
     * value.
     */
    private int selectedPosition;
    /**
     * The previous selection, saved just before each change so its row can be rebound without the
     * frame.
     */
    private int lastPosition = -1;
    private PositionListener listener;

    public AssetListAdapter(Context context, List<String> paths, int selectedPosition) {
        this.context = context;
        this.paths = paths;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull AssetHolder holder, int position) {
        String path = "file:///android_asset/" + paths.get(position);
        // Row 0 never loads its asset; its path is only built here, and the row shows
        // ic_default_thumb directly.
        if (position != 0) {
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.ic_default_thumb)
                    ).into(holder.thumbView);
        } else {
            Glide.with(context).asBitmap().load(R.drawable.ic_default_thumb).into(holder.thumbView);
        }
        holder.thumbView.setOnClickListener(button -> dispatchClick(holder, button));
        // Both branches set visibility because holders are recycled: a holder that framed the
        // selected row must hide the frame when it is rebound to another position.
        if (position == selectedPosition) {
            holder.selectedFrame.setVisibility(View.VISIBLE);
        } else {
            holder.selectedFrame.setVisibility(View.GONE);
        }
    }

    private void dispatchClick(AssetHolder holder, View view) {
        // The old index must be saved before it is overwritten. For example, with row 2 selected
        // and a click on row 5, lastPosition becomes 2 and selectedPosition becomes 5. The
        // listener then gets 5, and rows 2 and 5 are rebound, moving the frame from 2 to 5.
        lastPosition = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();
        if (listener != null) {
            listener.onPositionSelected(selectedPosition);
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @NonNull
    @Override
    public AssetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_asset_list, parent, false);
        return new AssetHolder(itemView);
    }

    public AssetListAdapter setListener(PositionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }

    public static class AssetHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        private final View selectedFrame;

        public AssetHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_asset_list);
            selectedFrame = itemView.findViewById(R.id.view_selected);
        }

    }
}
