/*
 * Shows splash shape thumbnails from assets in a RecyclerView and keeps two pieces of state. One
 * is the selected position, whose row shows the press overlay and the style switch; the other is a
 * single colour/grey style mode shared by all shapes. Taps go through onItemClick and
 * onStyleClick, which update that state and report it to the optional SplashItemListener. Premium
 * badges follow MyApplication's premium flag at bind time.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.custom.splash.SplashShapeView;
import dallavan.com.photoblender.model.SplashItem;

/**
 * Lists the splash shapes. A tap selects a shape; the selected one carries the style switch, whose
 * tap toggles colour/grey inside the shape.
 */
public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.SplashViewHolder> {
    private final Context context;
    private final List<SplashItem> items;
    /**
     * Starts at 0, so the first shape shows as selected before any tap.
     */
    private int selectedPosition = 0;
    /**
     * One mode for the whole list; only the selected row shows it.
     */
    private SplashShapeView.SplashStyleMode styleMode = SplashShapeView.SplashStyleMode.COLOR;
    private SplashItemListener listener;

    public SplashAdapter(Context context, List<SplashItem> items) {
        this.context = context;
        this.items = items;
    }

    public SplashAdapter setListener(SplashItemListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public SplashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SplashViewHolder(LayoutInflater.from(context).inflate(R.layout.splash_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SplashViewHolder holder, int position) {
        SplashItem item = items.get(position);
        Glide.with(context).load("file:///android_asset/" + item.getThumbnailPath()).into(holder.splashImage);
        boolean selected = position == selectedPosition;
        holder.pressImage.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.styleContainer.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Blue icon for colour, red for grey.
        holder.styleImage.setImageResource(styleMode == SplashShapeView.SplashStyleMode.COLOR ? R.drawable.ph_icon_blue : R.drawable.ph_icon_red);
        // Read at bind time, so after the premium flag changes, the badges update only when rows
        // are rebound.
        holder.vipView.setVisibility(!MyApplication.getSharedFlag() && item.isVipStatus() ? View.VISIBLE : View.GONE);
        holder.splashImage.setOnClickListener(v -> onItemClick(holder));
        holder.styleContainer.setOnClickListener(v -> onStyleClick());
    }

    private void onItemClick(SplashViewHolder holder) {
        // Reads the position at click time because the bound position can be stale after list
        // changes; NO_POSITION means the row is no longer in the adapter.
        int position = holder.getAbsoluteAdapterPosition();
        // Tapping the already selected shape does nothing.
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) return;
        int old = selectedPosition;
        // Only the field and the listener change here; the rows at the old and new positions keep
        // their look until they are rebound.
        selectedPosition = position;
        if (listener != null) {
            listener.onItemClicked(old, position);
        }
    }

    private void onStyleClick() {
        // Toggles between COLOR and GRAY.
        styleMode = styleMode == SplashShapeView.SplashStyleMode.COLOR ? SplashShapeView.SplashStyleMode.GRAY : SplashShapeView.SplashStyleMode.COLOR;
        // Rebinds only the selected row, the only one that shows the style icon.
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onStyleChanged(styleMode);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks to the screen that hosts the list; this adapter calls onItemClicked and
     * onStyleChanged.
     */
    public interface SplashItemListener {
        void onStyleChanged(SplashShapeView.SplashStyleMode styleMode);

        void onPositionChanged(int position);

        void onItemClicked(int oldPosition, int newPosition);
    }

    static class SplashViewHolder extends RecyclerView.ViewHolder {
        final ImageView splashImage, pressImage, styleImage;
        final View styleContainer, vipView;

        SplashViewHolder(View itemView) {
            super(itemView);
            splashImage = itemView.findViewById(R.id.img_splash);
            pressImage = itemView.findViewById(R.id.img_splash_press);
            styleContainer = itemView.findViewById(R.id.container_stype);
            styleImage = itemView.findViewById(R.id.img_stype);
            vipView = itemView.findViewById(R.id.iv_vip);
        }
    }
}
