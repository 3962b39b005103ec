/*
 * Shows a RecyclerView list of albums, filling each row from the PhotoModel2 at its position: the
 * title, a Glide thumbnail of its path, and its count in parentheses. onCreateViewHolder inflates
 * item_album and onBindViewHolder fills the row. onBindViewHolder also attaches a click handler
 * that passes the row's current adapter position to whatever ItemClickListener was set.
 * SpacingDecoration is an independent item decoration that adds vertical gaps between rows.
 */
package dallavan.com.lib_gallery.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.R;
import dallavan.com.lib_gallery.model.PhotoModel2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {

    private final Context context;
    /**
     * Kept as the caller's list, not a copy; getItemCount and every bind read it by position, so
     * callers that change it must notify the adapter.
     */
    private final List<PhotoModel2> items;
    /**
     * Optional and may be set at any time; while it is null, row clicks do nothing.
     */
    private ItemClickListener itemClickListener;

    public GalleryAdapter(List<PhotoModel2> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(GalleryHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        String path = items.get(position).path;
        // A null path starts no Glide request for this bind.
        if (path != null) {
            // override with one argument sets both width and height, so thumbnails are decoded at
            // 300 by 300 pixels, cropped to fill, with ic_thumb_default shown until the load
            // finishes.
            RequestOptions requestOptions=new RequestOptions().override(300).centerCrop().placeholder(R.drawable.ic_thumb_default);
            Glide.with(context).load(path).apply(requestOptions).into(holder.thumbView);
        }
        // A count of 12 is shown as "(12)".
        holder.countView.setText("(" + items.get(position).count + ")");
        // The handler is replaced on every bind, and the position is looked up only when the click
        // happens, so a row that has moved reports its current index.
        holder.itemView.setOnClickListener(view -> dispatchClick(holder, view));
    }

    private void dispatchClick(GalleryHolder holder, View view) {
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks on rows already shown.
        if (itemClickListener != null)
            itemClickListener.onItemClick(holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new GalleryHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class GalleryHolder extends RecyclerView.ViewHolder {
        TextView titleView, countView;
        ImageView thumbView;

        public GalleryHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            countView = itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * Adds spacing pixels below every item and above only the first. With spacing 8, the list
     * starts 8 px down and adjacent rows are 8 px apart, not 16.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
