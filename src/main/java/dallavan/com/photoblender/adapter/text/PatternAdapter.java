/*
 * Keeps two parallel lists: thumbs gives the asset shown in row i, and patterns gives the value
 * reported for row i. The row count comes from patterns alone, so thumbs must have at least as
 * many entries. A tap looks up the pattern by the live adapter position and hands it to
 * TextStyleCallback.onPatternPicked.
 */
package dallavan.com.photoblender.adapter.text;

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

import callback.TextStyleCallback;

/**
 * A row of text patterns shown by their thumbnails; a tap reports the pattern's asset path.
 */
public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternHolder> {

    private final Context context;
    private final List<String> patterns;
    private final List<String> thumbs;
    private TextStyleCallback listener;

    public PatternAdapter(Context context, List<String> patterns, List<String> thumbs) {
        this.context = context;
        this.patterns = patterns;
        this.thumbs = thumbs;
    }

    public PatternAdapter setListener(TextStyleCallback listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public PatternHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PatternHolder(LayoutInflater.from(context).inflate(R.layout.item_background_pattern, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PatternHolder holder, int position) {
        // Thumbnail paths are relative to the assets folder and are loaded as bitmaps through the
        // android_asset URI.
        Glide.with(context).asBitmap().load("file:///android_asset/" + thumbs.get(position)).into(holder.thumb);
        holder.thumb.setOnClickListener(v -> {
            if (listener != null) listener.onPatternPicked(patterns.get(holder.getAdapterPosition()));
        });
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    static class PatternHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;

        PatternHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_hybrid_bg);
        }
    }
}
