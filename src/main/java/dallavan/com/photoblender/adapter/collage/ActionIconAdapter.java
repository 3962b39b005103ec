/*
 * Shows a fixed row of nine action icons (opacity, step forward and back, four moves, zoom in and
 * out) and turns a tap on a row into one call on an IconActionListener. onCreateViewHolder
 * inflates a shared item layout, and onBindViewHolder sets the icon for the position and wires the
 * tap. onItemClicked then maps the tapped position to a listener method. The listener must be set
 * before rows are bound, because binding only attaches a click handler when one is present.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import listener.IconActionListener;

public class ActionIconAdapter extends RecyclerView.Adapter<ActionIconAdapter.IconViewHolder> {
    /**
     * Icon drawables in display order; each index is also the position that onItemClicked switches
     * on, so reordering this array changes which action each icon fires.
     */
    private final int[] iconResIds;
    private final Context context;
    private IconActionListener listener;

    public ActionIconAdapter(Context context) {
        this.iconResIds = new int[]{R.drawable.ic_opacity, R.drawable.ic_forward_5_24dp, R.drawable.ic_replay_5_24dp, R.drawable.ic_arrow_upward_white_24px, R.drawable.ic_arrow_down_white_24px, R.drawable.ic_arrow_left_white_24px, R.drawable.ic_arrow_right_white_24px, R.drawable.ic_zoom_in_24px, R.drawable.ic_zoom_out_24px};
        this.context = context;
    }

    private void onItemClicked(ActionIconAdapter.IconViewHolder viewHolder, View view) {
        // The position is read when the tap happens, not captured at bind time; NO_POSITION (-1)
        // matches no case, so a tap during a pending layout change does nothing.
        int key = viewHolder.getAbsoluteAdapterPosition();
        switch (key) {
            case 0:
                this.listener.onOpacity();
                break;
            case 1:
                this.listener.onStepForward();
                break;
            case 2:
                this.listener.onStepBackward();
                break;
            case 3:
                this.listener.onMoveUp();
                break;
            case 4:
                this.listener.onMoveDown();
                break;
            case 5:
                this.listener.onMoveLeft();
                break;
            case 6:
                this.listener.onMoveRight();
                break;
            case 7:
                this.listener.onZoomIn();
                break;
            case 8:
                this.listener.onZoomOut();
        }

    }

    @Override
    public void onBindViewHolder(ActionIconAdapter.IconViewHolder viewHolder, int position) {
        viewHolder.getIcon(viewHolder).setImageResource(this.iconResIds[position]);
        // A row bound while no listener is set gets no click handler until it is bound again.
        if (this.listener != null) {
            viewHolder.itemView.setOnClickListener((view) -> {
                this.onItemClicked(viewHolder, view);
            });
        }

    }

    @Override
    @NonNull
    public ActionIconAdapter.IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_editor_layout, parent, false);
        return new ActionIconAdapter.IconViewHolder(view);
    }

    public void setListener(IconActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    public int getItemCount() {
        return this.iconResIds.length;
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.ivItemEditor);
        }

        static AppCompatImageView getIcon(ActionIconAdapter.IconViewHolder holder) {
            return holder.icon;
        }
    }
}
