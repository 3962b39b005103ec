/*
 * Shows photo thumbnails in a RecyclerView from a list of PhotoModel, loading each path with
 * Glide. Through a request listener, it records on the model itself whether the image loaded. That
 * loaded flag is state shared between the Glide callbacks and the click handler. A click reports
 * to the PhotoClickListener given at construction only when the object returned by copy() has
 * loaded set. As a result, a photo whose load failed or has not finished does not react.
 */
package dallavan.com.lib_gallery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.R;
import dallavan.com.lib_gallery.model.PhotoModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    private final Context context;
    private final List<PhotoModel> photos;
    /**
     * Fixed at construction and may be null, in which case clicks are ignored.
     */
    private final PhotoClickListener listener;

    public PhotoAdapter(Context context, List<PhotoModel> photos, PhotoClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        final PhotoModel photo = photos.get(position);
        // For a null entry, neither an image request nor a click handler is set.
        if (photo == null) return;
        // Decodes at 300 by 300 pixels, cropped to fill, with ic_thumb_default shown while
        // loading.
        RequestOptions requestOptions=new RequestOptions().override(300).centerCrop().placeholder(R.drawable.ic_thumb_default);
        // remember whether the image could be loaded; only loaded photos react to clicks
        Glide.with(context).load(photo.path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                photo.loaded = true;
                // Returning false lets Glide go on to set the drawable on the view itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                photo.loaded = false;
                // Returning false keeps Glide's default failure handling on the target.
                return false;
            }
        }).apply(requestOptions).into(holder.photoView);
        holder.itemView.setOnClickListener(view -> dispatchClick(photo, holder, view));
    }

    private void dispatchClick(PhotoModel photo, PhotoHolder holder, View view) {
        if (listener != null) {
            // The loaded check and the callback both use the object copy() returns, and a null
            // result stops the click from being reported.
            PhotoModel model = photo.copy();
            if (model == null) return;
            if (model.loaded)
                listener.onPhotoClick(model, holder.itemView);
        }
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public interface PhotoClickListener {
        void onPhotoClick(PhotoModel selectedPhoto, View view);
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        AppCompatImageView photoView;

        public PhotoHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }
}
