/*
 * Builds every Typeface once, in the constructor, from the files listed under FONT_FOLDER, so the
 * number of rows is fixed after construction. Binding only sets the preview's typeface. The tap
 * target is the btn_font view, and its handler reports the Typeface at the live adapter position
 * to OnTextItemSelectedListener.setTextFont.
 */
package dallavan.com.photoblender.adapter.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fonts the app ships (assets/fonts/), each previewed in itself; a tap hands its Typeface to
 * the listener.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.FontHolder> {

    public static final String FONT_FOLDER = "fonts";

    private final Context context;
    private final List<Typeface> fonts = new ArrayList<>();
    private OnTextItemSelectedListener listener;

    public TextAdapter(Context context) {
        this.context = context;
        try {
            String[] files = context.getAssets().list(FONT_FOLDER);
            // Sorting fixes the row order by file name.
            Arrays.sort(files);
            for (String file : files) {
                fonts.add(Typeface.createFromAsset(context.getAssets(), FONT_FOLDER + "/" + file));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public TextAdapter setListener(OnTextItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.text_font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        // The preview's text comes from the layout; only its typeface changes per row.
        holder.preview.setTypeface(fonts.get(position));
        holder.button.setOnClickListener(v -> {
            if (listener != null) listener.setTextFont(fonts.get(holder.getAdapterPosition()));
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public interface OnTextItemSelectedListener {
        void setTextFont(Typeface typeface);
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        final View button;
        final TextView preview;

        FontHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_font);
            preview = itemView.findViewById(R.id.preview_font);
        }
    }
}
