/*
 * Shows the font choices as a horizontal list and reports the picked Typeface to a
 * StickerListListener. The expand button reports tab 0 to the expand listener. Both listeners are
 * set by chained setters, and either may be missing, in which case the click does nothing.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Text tab 0: the fonts. The app ships no font files, so the list holds the system families.
 */
public class StickerListFragment extends BaseTextFragment {
    /**
     * The order here is the list order; a row's position indexes straight into this array.
     */
    private static final Typeface[] FONTS = {Typeface.DEFAULT, Typeface.DEFAULT_BOLD,
            Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE,
            Typeface.create(Typeface.SERIF, Typeface.ITALIC)};
    private StickerListListener listener;

    public interface StickerListListener {
        void onFontChanged(Typeface typeface);

        void onPaddingChanged(float paddingRatio);
    }

    /**
     * Returns the fragment typed as BaseTextFragment, so setExpandListener can follow in the same
     * chain.
     */
    public BaseTextFragment setListener(StickerListListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_font_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.recycle_view_text_font);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new FontAdapter());
        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            if (expandListener != null) expandListener.onExpandRequested(0);
        });
        // An empty click handler makes the panel consume taps, so they do not reach the views
        // beneath it.
        view.setOnClickListener(v -> { });
    }

    private class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_font_item, parent, false);
            // ViewHolder is abstract, so an empty subclass is created; rows need no fields because
            // their views are looked up on bind.
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView preview = holder.itemView.findViewById(R.id.preview_font);
            preview.setTypeface(FONTS[position]);
            holder.itemView.findViewById(R.id.btn_font).setOnClickListener(v -> {
                // The position is read at click time, not at bind time, so a row that has moved
                // since binding still reports its own font.
                if (listener != null) listener.onFontChanged(FONTS[holder.getAbsoluteAdapterPosition()]);
            });
        }

        @Override
        public int getItemCount() {
            return FONTS.length;
        }
    }
}
