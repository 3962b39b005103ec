/*
 * Shows a five-column grid of collage templates for one collage type and opens the collage editor
 * for a tapped template. onCreate fixes collageType from the arguments. The adapter uses
 * collageType both to choose the TemplateCache list that binds each cell and to choose the
 * TemplateModel type counted for the item total, so those two lookups must describe the same
 * templates. SVG templates are drawn into the SvgImageView, while magazine templates load a
 * thumbnail from assets. A tap replaces content_main in the activity's fragment manager with a
 * CollageFragment built from the EXTRA_COLLAGE_TYPE argument and the tapped template.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.template2.TemplateCache;

import dallavan.com.photoblender.custom.collage.SvgImageView;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.AdHelper;

import com.bumptech.glide.Glide;
import com.lib.collageview.helpers.svg.SVGItem;
import com.photo.editor.collage.maker.photoblender.R;

public class FrameListFragment extends BaseViewModelFragment {
    /**
     * Type codes compared with collageType; each selects one TemplateCache list, and any other
     * value falls back to the 4097 list and the circle count.
     */
    public static final int TYPE_4113 = 258;
    public static final int TYPE_4369 = 259;
    public static final int TYPE_8466 = 261;

    public static final String KEY_TAB_INDEX = "key_tab_index";

    private static final int SPAN_COUNT = 5;
    private int collageType = TYPE_4369;

    public static FrameListFragment newInstance(int collageType, int tabIndex) {
        FrameListFragment fragment = new FrameListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB_INDEX, tabIndex);
        args.putInt("EXTRA_COLLAGE_TYPE", collageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // collageType takes the value stored under the tab index key, defaulting to TYPE_4369 when
        // that key is absent; EXTRA_COLLAGE_TYPE is read only when a template is opened.
        collageType = getArguments().getInt(KEY_TAB_INDEX, TYPE_4369);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame_list, container, false);
    }

    @Override
    public void goBack() {
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                SPAN_COUNT
        ));
        // The activity's fragment manager is passed so that a tap replaces content_main there
        // rather than inside this fragment.
        recyclerView.setAdapter(new FrameAdapter(getActivity().getSupportFragmentManager()));
    }

    static int getCollageType(FrameListFragment fragment) {
        return fragment.collageType;
    }

    private static class FrameViewHolder extends RecyclerView.ViewHolder {

        SvgImageView frameImage;

        public FrameViewHolder(View rootView) {
            super(rootView);
            frameImage = rootView.findViewById(R.id.frame_item);
        }
    }

    private class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {
        FragmentManager fragmentManager;

        public FrameAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * The back-stack entry lets Back return to this grid; executePendingTransactions runs the
         * replace at once, so the editor is attached before the interstitial is shown.
         */
        private void openFrameEditor(TemplateModel model, SVGItem selectedSvgItem, View view) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_main,
                            CollageFragment.newInstance(getArguments().getInt("EXTRA_COLLAGE_TYPE"), model, selectedSvgItem),
                            CollageFragment.class.getSimpleName())
                    .addToBackStack(CollageFragment.class.getSimpleName())
                    .commit();
            fragmentManager.executePendingTransactions();
            AdHelper.showInterstitial(getActivity());
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
            try {
                TemplateModel model;
                // Uses the same type mapping as getItemCount, but through string keys; if the list
                // or position is missing, the exception is caught below and the cell stays
                // unbound.
                if (getCollageType(FrameListFragment.this) == TYPE_4113) {
                    model = TemplateCache.templatesByType.get("4113").get(position);
                } else if (getCollageType(FrameListFragment.this) == TYPE_4369) {
                    model = TemplateCache.templatesByType.get("4369").get(position);
                } else if (getCollageType(FrameListFragment.this) == TYPE_8466) {
                    model = TemplateCache.templatesByType.get("8466").get(position);
                } else {
                    model = TemplateCache.templatesByType.get("4097").get(position);
                }
                SVGItem svgItem = model.getSvgItem();
                if (model.getType() != TemplateModel.MAGAZINE_TYPE) {
                    holder.frameImage.setItem(svgItem);
                    holder.frameImage.invalidate();
                    holder.frameImage.setIsMagazine(false);
                } else {
                    String previewName = model.previewName;
                    Glide.with(requireContext()).asBitmap().load("file:///android_asset/magazine/thumb/" + model.getImageCount() + "/" + previewName).into(holder.frameImage);
                    holder.frameImage.setPadding(0, 0, 0, 25);
                    holder.frameImage.setIsMagazine(true);
                }
                // Without arguments the cell is drawn but gets no click listener, since opening
                // the editor reads EXTRA_COLLAGE_TYPE from them.
                if (getArguments() == null) {
                    return;
                }
                holder.frameImage.setOnClickListener(v -> openFrameEditor(model, svgItem, v));
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.frame_item, parent, false);

            return new FrameViewHolder(view);
        }

        /**
         * The total is TemplateCache.countTemplates for one TemplateModel type: 258 shape, 259
         * square, 261 magazine, any other value circle.
         */
        @Override
        public int getItemCount() {
            if (getCollageType(FrameListFragment.this) == TYPE_4113) {
                return TemplateCache.countTemplates(TemplateModel.SHAPE_TYPE);
            } else if (getCollageType(FrameListFragment.this) == TYPE_4369) {
                return TemplateCache.countTemplates(TemplateModel.SQUARE_TYPE);
            } else if (getCollageType(FrameListFragment.this) == TYPE_8466) {
                return TemplateCache.countTemplates(TemplateModel.MAGAZINE_TYPE);
            } else {
                return TemplateCache.countTemplates(TemplateModel.CIRCLE_TYPE);
            }
        }
    }

}
