/*
 * Shows a row of mirror thumbnails, each cropped and rounded, with a VIP badge and an optional
 * blue tint. The number of items picks how the selected row is marked: a solid accent background
 * or a border drawable. A tap stores the new selection and passes the previous and new positions
 * to the listener. No row is refreshed here, so the listener must tell the adapter which rows
 * changed.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.model.MirrorItem;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

public class MirrorAdapter extends RecyclerView.Adapter<MirrorAdapter.MirrorViewHolder> {
    private final Context context;
    private final List<MirrorItem> items;
    /**
     * layoutMode is fixed at construction from the item count; modes 1 and 3 draw the selection
     * the same way, and mode 2 uses a border drawable. highlighted applies one tint to every
     * thumbnail.
     */
    private final int layoutMode;private final boolean highlighted;

    private int selectedPosition;
    private OnMirrorSelectListener listener;

    /**
     * All three branches store the given selection the same way; only layoutMode differs. For
     * example, 15 items give mode 1, 11 items give mode 3, and 12 items give mode 2.
     */
    public MirrorAdapter(Context context, List<MirrorItem> items, int selectedPosition, boolean highlighted) {
        this.context = context;
        this.items = items;
        this.highlighted = highlighted;

        // The item count decides how the selection is drawn
        if(items.size()==15) {
            layoutMode=1;
            this.selectedPosition = selectedPosition;
        } else if(items.size()==11) {
            this.selectedPosition = selectedPosition;
            layoutMode=3;
        }  else {
            layoutMode=2;
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Updates the stored selection even without a listener, but leaves the redraw to whoever
     * handles the callback.
     */
    private void handleItemClick(MirrorViewHolder holder,View v) {
        int previousPosition=selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();

        if (listener != null) {
            listener.onMirrorSelected(previousPosition,selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(MirrorViewHolder holder, int position) {
        MirrorItem mirror = items.get(position);

        // getThumbnailPath() must be relative to the assets folder.
        String path = "file:///android_asset/" + mirror.getThumbnailPath();

        // Crops each thumbnail to fill its view, then rounds the corners with a radius of 5
        // pixels.
        com.bumptech.glide.Glide.with(context).load(path).transform(new CenterCrop(), new RoundedCorners(5)).into(holder.getMirrorImage());

        if (!MyApplication.getSharedFlag() && mirror.isVipStatus()) {
            holder.getVipView().setVisibility(View.VISIBLE);
        } else {
            holder.getVipView().setVisibility(View.GONE);
        }

        // When highlighted is true every thumbnail is tinted with color_blue; otherwise the filter
        // colour is transparent.
        holder.getMirrorImage().setColorFilter(ContextCompat.getColor(context, highlighted ? R.color.color_blue : android.R.color.transparent));
        holder.getMirrorButton().setOnClickListener(v -> handleItemClick(holder, v));

        if(selectedPosition==1) {
            holder.getMirrorButton().setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }

        // Each branch sets the background for both selected and unselected rows, so recycled rows
        // drop the look of their previous position. In modes 1 and 3 the selected row gets
        // colorAccent and the rest color_bg.
        if(layoutMode==1 || layoutMode==3) {
            if (position == selectedPosition) {
                holder.getMirrorButton().setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.getMirrorButton().setBackgroundColor(context.getResources().getColor(R.color.color_bg));
            }
        } else if(layoutMode==2){
            if (position == selectedPosition) {
                holder.getMirrorButton().setBackgroundResource(R.drawable.ic_mirror_border);
            } else {
                holder.getMirrorButton().setBackgroundColor(context.getResources().getColor(R.color.color_menu_app));
            }
        }
    }

    @NonNull
    @Override
    public MirrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.mirror_item, parent, false);
        return new MirrorViewHolder(mView);
    }

    public MirrorAdapter setListener(OnMirrorSelectListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnMirrorSelectListener {
        void onMirrorSelected(int previousPosition,int selectedPosition);
    }

    public static class MirrorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mirrorImage;
        private final View vipView;
        private final View mirrorButton;

        public MirrorViewHolder(View itemView) {
            super(itemView);
            mirrorImage = itemView.findViewById(R.id.img_mirror);
            mirrorButton = itemView.findViewById(R.id.btn_mirror);
            vipView = itemView.findViewById(R.id.iv_vip);
        }

        ImageView getMirrorImage() {
            return mirrorImage;
        }

        View getMirrorButton() {
            return mirrorButton;
        }

        View getVipView() {
            return vipView;
        }
    }
}
