package dallavan.com.lib_scrapbook.adapter;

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

public class AssetImageAdapter extends RecyclerView.Adapter<AssetImageAdapter.ImageViewHolder> {
    private final Context context;

    /**
     * Held by reference, not copied, so getItemCount reads the caller's list size each time it is
     * asked.
     */
    private final ArrayList<String> imagePaths;

    
    /**
     * Optional: while it is null, taps are silently ignored.
     */
    private OnImageClickListener listener;

    private void dispatchClick(String assetPath, View view) {
        OnImageClickListener onImageClickListener = this.listener;
        if (onImageClickListener != null) {
            onImageClickListener.onAssetClick(assetPath);
        }
    }

		public static class ImageViewHolder extends RecyclerView.ViewHolder {
			private final ImageView imageView;

			public ImageViewHolder(View itemView) {
				super(itemView);
				imageView = itemView.findViewById(R.id.image_asset);
			}
		}

		 public interface OnImageClickListener {
			void onAssetClick(String imagePath);
		}

		public AssetImageAdapter(Context context, ArrayList<String> imagePaths) {
			this.context = context;
			this.imagePaths = imagePaths;
		}

		@Override
		public void onBindViewHolder(ImageViewHolder holder, final int position) {
			// The listener receives this bare relative path, without the asset URL prefix added
			// below.
			final String name = imagePaths.get(position);
			String path = "file:///android_asset/" + imagePaths.get(position);
			Glide.with(context).asBitmap().load(path).into(holder.imageView);
			// A new handler is attached on every bind, so a recycled holder reports the item it
			// currently shows and not the one it showed before.
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AssetImageAdapter.this.dispatchClick(name, v);
				}
			});
		}

		@NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_asset_image, parent, false);
            ImageViewHolder viewHolder = new ImageViewHolder(v);
            return viewHolder;
        }

		/**
		 * Returns the adapter so the call can be chained after the constructor.
		 */
		public AssetImageAdapter setListener(OnImageClickListener listener) {
			this.listener = listener;
			return this;
		}


		@Override
		public int getItemCount() {
			return imagePaths.size();
		}
	}
