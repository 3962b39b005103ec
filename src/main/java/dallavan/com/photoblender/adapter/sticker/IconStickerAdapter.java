/*
 * Shows sticker icons from app assets and passes the clicked icon's asset path to a listener.
 * There is no selection state. Each bind loads the image through Glide and attaches a click
 * handler that reports the path captured at bind time.
 */
package dallavan.com.photoblender.adapter.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;

public class IconStickerAdapter extends RecyclerView.Adapter<IconStickerAdapter.IconViewHolder> {

    private final Context context;
    private final ArrayList<String> items;
    private OnIconStickerListener listener;

    public IconStickerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.icon_sticker_item, parent, false);
        return new IconViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IconViewHolder viewHolder, final int index) {
        // The path is captured here, so the click reports this row's asset without reading the
        // list again at click time.
        final String icon = items.get(index);
        // Items are paths relative to the assets folder, so the prefix lets Glide load them from
        // the APK.
        Glide.with(context).asBitmap().load("file:///android_asset/" + items.get(index)).into(viewHolder.getIconView());
        viewHolder.getIconView().setOnClickListener(v -> onIconClick(icon, v));
    }

    private void onIconClick(String icon, View parent) {
        // With no listener set, clicks do nothing.
        if (listener != null) {
            listener.onAssetClick(icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns this so the listener can be set in the same expression as the constructor.
     */
    public IconStickerAdapter setListener(OnIconStickerListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnIconStickerListener {
        void onAssetClick(String asset);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;

        public IconViewHolder(@NonNull View viewItem) {
            super(viewItem);
            icon = viewItem.findViewById(R.id.img_icon);
        }

        //Getter for key view
        ImageView getIconView() {
            return icon;
        }

    }
}
