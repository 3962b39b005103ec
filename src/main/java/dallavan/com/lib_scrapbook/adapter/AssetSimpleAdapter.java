/*
 * Shows asset thumbnails in a RecyclerView with no selection state. Each bind loads the asset
 * through Glide and attaches a click handler that reports a row index to the ClickListener. That
 * listener is set through the chainable setListener.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import scrapbook.R;

import java.util.ArrayList;

public class AssetSimpleAdapter extends RecyclerView.Adapter<AssetSimpleAdapter.SimpleAssetHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private ClickListener listener;

    public AssetSimpleAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public void onBindViewHolder(SimpleAssetHolder holder, int position) {
        // Paths are relative to the assets folder and turned into an asset URI here.
        Glide.with(context).asBitmap().load("file:///android_asset/" + paths.get(position)).into(holder.thumbView);
        holder.thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index reported is the position passed to this bind, captured in the handler,
                // rather than one looked up at click time.
                if (listener != null)
                    listener.onPositionClick(position);
            }
        });
    }

    @Override
    public SimpleAssetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_asset_simple, parent, false);
        return new SimpleAssetHolder(itemView);
    }

    public AssetSimpleAdapter setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface ClickListener {
        void onPositionClick(int position);
    }

    /**
     * Not static, so each holder keeps a reference to its enclosing adapter.
     */
    public class SimpleAssetHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView;

        public SimpleAssetHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_asset_simple);
        }
    }
}
