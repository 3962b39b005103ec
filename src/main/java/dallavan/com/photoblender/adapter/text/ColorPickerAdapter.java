/*
 * Paints each int of colors as the background of a color_item swatch and, on tap, passes that
 * colour to TextStyleCallback.onColorPicked. The array is stored as given, so its length at each
 * call decides the row count.
 */
package dallavan.com.photoblender.adapter.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import callback.TextStyleCallback;

/**
 * A row of colour swatches; a tap reports the colour.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorHolder> {

    private final Context context;
    private final int[] colors;
    /**
     * Null until setListener is called; taps are ignored until then.
     */
    private TextStyleCallback listener;

    public ColorPickerAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    public ColorPickerAdapter setListener(TextStyleCallback listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
        holder.swatch.setBackgroundColor(colors[position]);
        holder.swatch.setOnClickListener(v -> {
            // The colour is looked up by the live adapter position at tap time, not by the
            // position captured at bind.
            if (listener != null) listener.onColorPicked(colors[holder.getAdapterPosition()]);
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    static class ColorHolder extends RecyclerView.ViewHolder {
        final View swatch;

        ColorHolder(@NonNull View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_container);
        }
    }
}
