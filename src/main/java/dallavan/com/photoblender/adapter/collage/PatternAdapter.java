/*
 * Shows background pattern thumbnails loaded from the app's assets and reports the chosen
 * pattern's file name to a PatternSelectListener. The constructor copies BagIconList.bagIcons and
 * drops the first entry. onBindViewHolder turns each remaining name into an asset URI loaded
 * through Glide, and a tap passes the name at the tapped position to the listener.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BagIconList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;
import java.util.List;

import listener.PatternSelectListener;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {
    /**
     * A separate list, so removing the first entry leaves BagIconList.bagIcons as it was;
     * positions here are therefore one less than in that list.
     */
    private final List<String> patterns = new ArrayList<>();
    private final Context context;
    private PatternSelectListener listener = null;

    public PatternAdapter(Context context) {
        this.context = context;
        this.patterns.clear();
        this.patterns.addAll(BagIconList.bagIcons);
        if (this.patterns.size() > 0) {
            this.patterns.remove(0);
        }

    }

    private void onItemClicked(PatternViewHolder holder, View view) {
        // Checked when the tap happens, so a listener set after binding still receives clicks.
        if (this.listener != null) {
            int position = holder.getAbsoluteAdapterPosition();
            this.listener.onMenuHybridBackgroundClick(this.patterns.get(position));
        }
    }

    @Override
    public void onBindViewHolder(PatternViewHolder holder, int position) {
        // The folder constant and name are joined with no separator added, and the listener later
        // receives only the bare name, not this full URI.
        String asset = "file:///android_asset/" + AppConstants.PATTERN_ASSET_FOLDER + patterns.get(position);
        Glide.with(this.context).asBitmap().load(asset).apply(RequestOptions.centerCropTransform()).into(holder.getImage(holder));
        holder.getImage(holder).setOnClickListener((view) -> {
            this.onItemClicked(holder, view);
        });
    }

    @Override
    @NonNull
    public PatternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_background_pattern, parent, false);
        return new PatternViewHolder(view);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PatternAdapter setListener(PatternSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    public static class PatternViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public PatternViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv_hybrid_bg);
        }

        static ImageView getImage(PatternViewHolder holder) {
            return holder.image;
        }
    }
}
