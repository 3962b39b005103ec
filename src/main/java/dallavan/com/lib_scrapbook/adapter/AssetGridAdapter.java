/*
 * Feeds a BaseAdapter-driven view, such as a grid, with thumbnails of files in the app's assets
 * folder, given as paths relative to it. Each getView call inflates item_asset_grid, loads the
 * asset through Glide as a bitmap, and wires the thumbnail's click to the AssetClickListener. The
 * listener receives the relative path, not the full URI. setListener returns the adapter so it can
 * be chained after construction.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import scrapbook.R;

import java.util.ArrayList;

public class AssetGridAdapter extends BaseAdapter {

    private final ArrayList<String> paths;
    private final Context context;
    private AssetClickListener listener;

    public AssetGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored relative path.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ImageView thumbView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_asset_grid, null);
        thumbView = view.findViewById(R.id.iv_asset_grid);
        String asset = paths.get(position);
        String path = "file:///android_asset/" + paths.get(position);
        Glide.with(context).asBitmap().load(path).into(thumbView);
        // The listener is given the relative path held in asset, not the prefixed URI.
        thumbView.setOnClickListener(clicked -> dispatchClick(asset, clicked));
        return view;
    }

    private void dispatchClick(String asset, View view) {
        if (listener != null)
            listener.onAssetClick(asset);
    }

    public AssetGridAdapter setListener(AssetClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface AssetClickListener {
        void onAssetClick(String path);
    }
}
