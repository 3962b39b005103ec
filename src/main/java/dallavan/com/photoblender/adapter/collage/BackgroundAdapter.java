/*
 * Copies BagIconList.bagIcons once, at construction, so the rows stay fixed even if that list
 * changes later. Each row loads its asset, AppConstants.PATTERN_ASSET_FOLDER followed by the name,
 * through Glide. A tap reports only the bare name, not the full path, to the BackgroundListener.
 */
package dallavan.com.photoblender.adapter.collage;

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
import java.util.List;

import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BagIconList;

/**
 * The bg/ patterns as thumbnails (ic_bag_0.png first, the plain one). A tap passes the name on.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private final Context context;
    /**
     * The adapter's own copy; position i is entry i of bagIcons as it was at construction.
     */
    private final List<String> names = new ArrayList<>(BagIconList.bagIcons);
    private BackgroundListener listener;

    public interface BackgroundListener {
        void onBackgroundSelected(String name);
    }

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns this for chaining; until it is called, taps are dropped.
     */
    public BackgroundAdapter setListener(BackgroundListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_background_pattern, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The asset path is the folder constant directly followed by the name; nothing is inserted
        // between them.
        Glide.with(context).asBitmap().load("file:///android_asset/" + AppConstants.PATTERN_ASSET_FOLDER + names.get(position)).into(holder.image);
        holder.image.setOnClickListener(v -> {
            // The absolute adapter position is read at click time, so the name matches the row
            // where it sits now.
            if (listener != null) listener.onBackgroundSelected(names.get(holder.getAbsoluteAdapterPosition()));
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_hybrid_bg);
        }
    }
}
