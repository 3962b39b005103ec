/*
 * Binds each entry of icons, an asset path, to an icon_sticker_item row loaded with Glide. One
 * selected position is drawn at full opacity and every other row at half. A tap moves the
 * selection, redraws the old and the new row, and then tells the listener the new position. The
 * selection starts at 0 and is kept only in this adapter.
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

import java.util.ArrayList;

/**
 * The strip of sticker categories: one icon per category (an asset path); a click reports the
 * category's position.
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryHolder> {

    private final Context context;
    private final ArrayList<String> icons;
    private CategoryClickListener listener;
    /**
     * Index of the highlighted row, starting at the first category.
     */
    private int selected = 0;

    public StickerCategoryAdapter(Context context, ArrayList<String> icons) {
        this.context = context;
        this.icons = icons;
    }

    /**
     * Returns this, so it can be chained onto the constructor.
     */
    public StickerCategoryAdapter setListener(CategoryClickListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.icon_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        Glide.with(context).asBitmap().load("file:///android_asset/" + icons.get(position)).into(holder.icon);
        holder.itemView.setAlpha(position == selected ? 1f : 0.5f);
        holder.icon.setOnClickListener(v -> {
            // The click reads the holder's live adapter position, not the bound one, because rows
            // may have moved since binding. Both rows are notified so their alpha is redrawn;
            // tapping the row that is already selected notifies it twice and still reports it.
            int old = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selected);
            if (listener != null) listener.onCategorySelected(selected);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return icons == null ? 0 : icons.size();
    }

    public interface CategoryClickListener {
        void onCategorySelected(int position);
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        CategoryHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
        }
    }
}
