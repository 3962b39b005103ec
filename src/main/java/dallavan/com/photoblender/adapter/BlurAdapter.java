/*
 * Shows a row of blur thumbnails loaded from asset paths, with a badge on items marked VIP while
 * the shared flag is false. The adapter keeps no selection state and draws no highlight. It only
 * reports the tapped position to the listener, which decides what the tap means.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.model.BlurItem;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

public class BlurAdapter extends RecyclerView.Adapter<BlurAdapter.BlurViewHolder> {
    private final Context context;
    private final List<BlurItem> items;

    /**
     * Stays null until setListener is called; taps before that are ignored.
     */
    private OnBlurSelectListener listener = null;

    public BlurAdapter(Context context, List<BlurItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Reads the holder's position when the tap happens, so the listener gets the row's current
     * index rather than the one it was bound at.
     */
    private void handleItemClick(BlurViewHolder holder, View view) {
        if (listener != null) {
            listener.onBlurSelected(holder.getAbsoluteAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(BlurViewHolder holder, int position) {
        BlurItem item = items.get(position);

        // getThumbnailPath() is appended to the assets root, so it must be a path relative to the
        // assets folder.
        String path = "file:///android_asset/" + item.getThumbnailPath();
        // Loaded with Glide's default request type, without the bitmap-only or transform calls the
        // other adapters use.
        com.bumptech.glide.Glide.with(context).load(path).into(holder.getBlurImage());

        // Both branches set the visibility, so a recycled holder always matches the item now bound
        // to it.
        if (!MyApplication.getSharedFlag() && item.isVipStatus()) {
            holder.getVipView().setVisibility(View.VISIBLE);
        } else {
            holder.getVipView().setVisibility(View.GONE);
        }

        holder.getBlurImage().setOnClickListener(view -> handleItemClick(holder, view));
    }

    @NonNull
    @Override
    public BlurViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.blur_item, parent, false);
        return new BlurViewHolder(mView);
    }

    /**
     * Returns the adapter so the call can be chained onto the constructor.
     */
    public BlurAdapter setListener(OnBlurSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnBlurSelectListener {
        void onBlurSelected(int position);
    }

    /**
     * Looks up the image and badge views once per inflated row, so binding does not search the
     * layout again.
     */
    public static class BlurViewHolder extends RecyclerView.ViewHolder {
        private final ImageView blurImage;
        private final View vipView;

        public BlurViewHolder(View itemView) {
            super(itemView);
            blurImage = itemView.findViewById(R.id.img_blur);
            vipView = itemView.findViewById(R.id.iv_vip);
        }

        ImageView getBlurImage() {
            return blurImage;
        }

        View getVipView() {
            return vipView;
        }
    }
}
