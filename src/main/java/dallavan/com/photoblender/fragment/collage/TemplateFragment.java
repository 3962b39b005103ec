/*
 * Two-row template picker. The upper row lists TemplateCache.collectTemplates for the chosen
 * template's type, and the lower row lists every template of that type and image count. Tapping
 * the upper row changes the selection, refills the shared subTemplates list in place and refreshes
 * the lower adapter. Tapping the lower row hands the template to the host activity through
 * MainNavigationListener. The starting template is passed as a field in newInstance rather than in
 * the arguments, so without it the fragment pops the back stack.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.collage.SvgImageView;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.model.TemplateModel;

import listener.MainNavigationListener;
import app.template2.TemplateCache;

import com.lib.collageview.helpers.svg.SVGItem;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends BaseViewModelFragment {

    /**
     * Current choice; every thumbnail tap in either row updates it, and both adapters compare
     * their items against it while binding.
     */
    private TemplateModel selectedTemplate = null;
    /**
     * Backing list of the lower adapter. Taps refill it in place rather than replacing it, because
     * subAdapter keeps a reference to this same list.
     */
    private List<TemplateModel> subTemplates = new ArrayList<>();

    private TemplateAdapter subAdapter;

    public static TemplateFragment newInstance(TemplateModel selectedTemplate) {

        Bundle args = new Bundle();

        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(args);
        // Held only in the field, so a fragment rebuilt by the framework sees null here and takes
        // the early return in onViewCreated.
        fragment.selectedTemplate = selectedTemplate;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (selectedTemplate == null) {
            //go back if no template selected
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        RecyclerView mainList = view.findViewById(R.id.main_list);
        RecyclerView subList = view.findViewById(R.id.sub_list);
        LinearLayoutManager mainManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager subManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        subList.setLayoutManager(subManager);
        mainList.setLayoutManager(mainManager);
        subTemplates = new ArrayList<>();
        // The lower row starts with templates that match both the type and the image count of the
        // template passed in.
        subTemplates.addAll(TemplateCache.getTemplates(selectedTemplate.getType(), selectedTemplate.getImageCount()));
        TemplateAdapter mainAdapter = new TemplateAdapter(TemplateCache.collectTemplates(selectedTemplate.getType()), true);
        subAdapter = new TemplateAdapter(subTemplates, false);
        mainList.setAdapter(mainAdapter);
        subList.setAdapter(subAdapter);
    }

    @Override
    public void goBack() {

    }

    private class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {
        private final List<TemplateModel> templates;
        private final boolean isMainList;
        /**
         * Position of the highlighted upper-row item, recorded so its highlight can be redrawn
         * when another item is tapped.
         */
        private int selectedPosition = 0;

        public TemplateAdapter(List<TemplateModel> templates, boolean isMainList) {
            this.templates = templates;
            this.isMainList = isMainList;
        }

        @NonNull
        @Override
        public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.template_item, parent, false);
            return new TemplateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
            TemplateModel templateModel = templates.get(position);
            final SVGItem svgItem = templateModel.getSvgItem();
            // Upper row: any item whose image count equals the selection's turns light green and
            // records its position; the rest turn white. Lower row: an item turns white unless it
            // matches on both count and full path, in which case no background is set here. For
            // example, with a selected count of 3, an upper item with 3 images goes green.
            if (isMainList && templateModel.getImageCount() == selectedTemplate.getImageCount()) {
                selectedPosition = holder.getAbsoluteAdapterPosition();
                holder.itemHolder.setBackgroundResource(R.color.light_green);
            } else if (isMainList || templateModel.getImageCount() != selectedTemplate.getImageCount() || !templateModel.buildFullPath().equals(selectedTemplate.buildFullPath())) {
                holder.itemHolder.setBackgroundResource(R.color.white);
            }
            // Lower-row thumbnails use the standard icon width and upper-row ones the small width.
            if (!isMainList) {
                holder.thumbnail.setWidth(getResources().getDimensionPixelSize(R.dimen.icon_size_standard));
            } else {
                holder.thumbnail.setWidth(getResources().getDimensionPixelSize(R.dimen.icon_size_small));
            }

            // magazine templates show a prebuilt thumbnail from the assets
            if (templateModel.getType() != TemplateModel.MAGAZINE_TYPE) {
                holder.thumbnail.setItem(svgItem);
                holder.thumbnail.invalidate();
            } else {
                // The asset path is built from image count and preview name; count 4 and name
                // a.png load magazine/thumb/4/a.png from the assets.
                String fileName = templateModel.previewName;
                com.bumptech.glide.Glide.with(TemplateFragment.this.requireContext())
                        .asBitmap()
                        .load("file:///android_asset/magazine/thumb/" + templateModel.getImageCount() + "/" + fileName)
                        .into(holder.thumbnail);
                holder.thumbnail.setPadding(0, 0, 0, 25);
            }

            holder.thumbnail.setOnClickListener(view -> {
                selectedTemplate = templateModel;
                if (isMainList) {
                    // Rebinding the previously highlighted item against the new selectedTemplate
                    // turns it white unless it has the same image count.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAbsoluteAdapterPosition();
                    holder.itemHolder.setBackgroundResource(R.color.light_green);
                    subTemplates.clear();
                    Log.i("getTemplateTypeSize", "onClick: " + templateModel.getType() + " " + templateModel.getImageCount());
                    // Refills the lower row for the tapped item's type and image count;
                    // notifyDataSetChanged is needed because the whole list content is replaced.
                    subTemplates.addAll(TemplateCache.getTemplates(templateModel.getType(), templateModel.getImageCount()));
                    subAdapter.notifyDataSetChanged();
                } else {
                    // A lower-row tap reaches the host only when the activity implements
                    // MainNavigationListener; otherwise it just updates selectedTemplate.
                    if (getActivity() instanceof MainNavigationListener) {
                        ((MainNavigationListener) getActivity()).onTemplateSelected(selectedTemplate);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return templates.size();
        }


    }

    private static class TemplateViewHolder extends RecyclerView.ViewHolder {
        SvgImageView thumbnail;
        View itemHolder;


        public TemplateViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.frame_item);
            itemHolder = view.findViewById(R.id.item_holder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_template, container, false);
        return root;
    }
}
