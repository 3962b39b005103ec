/*
 * Lays colours and pattern names out as one list. Positions below colors.length are colours; the
 * rest index into patterns after that length is subtracted. For example, with 10 colours, position
 * 12 is patterns[2]. Subclasses decide only where a pick goes, through onColorSelected and
 * onPatternSelected. The colours are read once in the constructor, and patterns is a copy of
 * BagIconList.bagIcons taken at the same time.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
 * A list of the colours of R.array.color_picker, then the bg/ patterns (ic_bag_0.png first); a tap
 * reports the colour or the pattern's name.
 */
public abstract class ColorPatternAdapter extends RecyclerView.Adapter<ColorPatternAdapter.ViewHolder> {
    private final Context context;
    private final int[] colors;
    private final List<String> patterns = new ArrayList<>(BagIconList.bagIcons);

    protected ColorPatternAdapter(Context context) {
        this.context = context;
        TypedArray array = context.getResources().obtainTypedArray(R.array.color_picker);
        colors = new int[array.length()];
        // An entry that can't be read as a colour falls back to white.
        for (int i = 0; i < colors.length; i++) colors[i] = array.getColor(i, Color.WHITE);
        // The TypedArray is recycled only after every colour has been copied out of it.
        array.recycle();
    }

    protected abstract void onColorSelected(int color);

    protected abstract void onPatternSelected(String pattern);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_background_pattern, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < colors.length) {
            // Clears any pattern image left on this recycled view by an earlier bind, so the
            // background colour shows.
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(colors[position]);
        } else {
            Glide.with(context).asBitmap().load("file:///android_asset/" + AppConstants.PATTERN_ASSET_FOLDER
                    + patterns.get(position - colors.length)).into(holder.image);
        }
        holder.image.setOnClickListener(v -> {
            // The position is taken at click time and split at colors.length the same way as in
            // binding.
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos < colors.length) {
                onColorSelected(colors[pos]);
            } else {
                onPatternSelected(patterns.get(pos - colors.length));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Colours always come first, then patterns.
        return colors.length + patterns.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_hybrid_bg);
        }
    }
}
