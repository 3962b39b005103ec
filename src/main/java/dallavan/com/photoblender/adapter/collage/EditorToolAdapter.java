/*
 * Lists eleven photo editing tools, each shown as an icon with a text label, and forwards a tap on
 * a tool to the matching EditorActionListener method. The icon and label arrays are parallel and
 * follow the TOOL_* position constants. onBindViewHolder fills a row from both arrays at the same
 * index, and onItemClicked switches on the tapped position using those constants. Click handlers
 * are only attached when a listener is set at bind time, so setListener should be called before
 * the list is shown.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import listener.EditorActionListener;

public class EditorToolAdapter extends RecyclerView.Adapter<EditorToolAdapter.ToolViewHolder> {
    private static final String TAG = "l";

    /**
     * Each constant is an adapter position and must match the index of its icon in iconResIds and
     * its label in labelResIds; for example, TOOL_ROTATE = 4 pairs with ic_correct_rotate and
     * R.string.rotate.
     */
    private static final int TOOL_FILTER = 0;
    private static final int TOOL_REPLACE = 1;
    private static final int TOOL_DELETE = 2;
    private static final int TOOL_FRAME = 3;
    private static final int TOOL_ROTATE = 4;
    private static final int TOOL_UP = 5;
    private static final int TOOL_DOWN = 6;
    private static final int TOOL_LEFT = 7;
    private static final int TOOL_RIGHT = 8;
    private static final int TOOL_ZOOM_IN = 9;
    private static final int TOOL_ZOOM_OUT = 10;

    private final int[] iconResIds;
    private final int[] labelResIds;
    private final Context context;
    private EditorActionListener listener;

    public EditorToolAdapter(Context context) {
        this.iconResIds = new int[]{
                R.drawable.ic_filter_free,
                R.drawable.ic_find_replace_white_24px1,
                R.drawable.ic_delete_button,
                R.drawable.ic_collage_frame,
                R.drawable.ic_correct_rotate,
                R.drawable.ic_arrow_upward_white_24px,
                R.drawable.ic_arrow_down_white_24px,
                R.drawable.ic_arrow_left_white_24px,
                R.drawable.ic_arrow_right_white_24px,
                R.drawable.ic_zoom_in_24px,
                R.drawable.ic_zoom_out_24px
        };

        // Must hold at least as many entries as iconResIds, since getItemCount uses the icon
        // array's length and onBindViewHolder indexes both arrays with the same position.
        this.labelResIds = new int[]{
                R.string.filter,
                R.string.replace,
                R.string.delete,
                R.string.frame,
                R.string.rotate,
                R.string.up,
                R.string.down,
                R.string.left,
                R.string.right,
                R.string.zoom_in,
                R.string.zoom_out
        };

        this.context = context;
    }

    private void onItemClicked(EditorToolAdapter.ToolViewHolder viewHolder, View view) {
        // Read when the tap happens so it reflects any moves since binding; NO_POSITION (-1) falls
        // through the switch without calling the listener.
        int index = viewHolder.getAbsoluteAdapterPosition();
        switch (index) {
            case EditorToolAdapter.TOOL_FILTER:
                listener.openPhotoFilter();
                break;
            case EditorToolAdapter.TOOL_REPLACE:
                listener.onSelectImageClick();
                break;
            case EditorToolAdapter.TOOL_DELETE:
                listener.onDeletePhoto();
                break;
            case EditorToolAdapter.TOOL_FRAME:
                listener.onBorderPhotoChanged();
                break;
            case EditorToolAdapter.TOOL_ROTATE:
                listener.rotate90();
                break;
            case EditorToolAdapter.TOOL_UP:
                listener.onMovePhotoUp();
                break;
            case EditorToolAdapter.TOOL_DOWN:
                listener.onMovePhotoDown();
                break;
            case EditorToolAdapter.TOOL_LEFT:
                listener.onMovePhotoLeft();
                break;
            case EditorToolAdapter.TOOL_RIGHT:
                listener.onMovePhotoRight();
                break;
            case EditorToolAdapter.TOOL_ZOOM_IN:
                listener.onZoomPhotoIn();
                break;
            case TOOL_ZOOM_OUT:
                listener.onZoomPhotoOut();
                break;
        }

    }

    @Override
    public void onBindViewHolder(EditorToolAdapter.ToolViewHolder viewHolder, int position) {
        viewHolder.getIcon(viewHolder).setImageResource(this.iconResIds[position]);
        viewHolder.getLabel(viewHolder).setText(this.labelResIds[position]);
        // A row bound with no listener keeps no click handler, even if setListener is called
        // later, until it is bound again.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener((view) -> onItemClicked(viewHolder, view));
        }
    }

    @Override
    @NonNull
    public EditorToolAdapter.ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_editor_layout, parent, false);
        return new EditorToolAdapter.ToolViewHolder(view);
    }

    public void setListener(EditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view) has set itemView, so these lookups see the
         * inflated row; both ids must exist in item_editor_layout, which ActionIconAdapter
         * inflates too.
         */
        private final AppCompatImageView icon = this.itemView.findViewById(R.id.ivItemEditor);
        private final TextView label = this.itemView.findViewById(R.id.text_view);

        public ToolViewHolder(View view) {
            super(view);
        }

        static AppCompatImageView getIcon(EditorToolAdapter.ToolViewHolder holder) {
            return holder.icon;
        }

        static TextView getLabel(EditorToolAdapter.ToolViewHolder holder) {
            return holder.label;
        }
    }
}
