/*
 * Shows a horizontal row of sticker categories above a six-column grid of the stickers in the
 * chosen category. Grid entries are strings copied from TemplateRegistry.layoutsByName, under keys
 * sticker1 to sticker15, into the shared stickerItems list. Each category tap reloads that list
 * and sets a fresh adapter and grid layout. Sticker taps go to the listener given to newInstance,
 * and the done button only notifies the done listener. Category names are also kept in the
 * arguments, so onViewCreated can restore them when the field is empty.
 */
package dallavan.com.photoblender.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.StickerCategoryAdapter;
import dallavan.com.photoblender.adapter.sticker.IconStickerAdapter;

import app.template.TemplateRegistry;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends BaseViewModelFragment implements StickerCategoryAdapter.CategoryClickListener, View.OnClickListener {
    /**
     * One list instance is reused for every category: loadStickers clears and refills it in place,
     * and each new IconStickerAdapter is given this same object.
     */
    ArrayList<String> stickerItems = new ArrayList<>();
    private RecyclerView stickerView;
    private ArrayList<String> categories;
    private OnStickerDoneListener doneListener;
    private RecyclerView childStickerView;
    private IconStickerAdapter.OnIconStickerListener stickerListener;
    /**
     * Bundle key under which newInstance writes the category names and restoreState reads them
     * back.
     */
    private static final String ARG_CATEGORIES = "categories";

    /**
     * Maps category n (1 to 15) to the registry key "sticker" + n, so 3 reads sticker3, and
     * replaces stickerItems with a copy of that list. Any other number matches no case and leaves
     * the current items as they are. Each case expects the registry to hold a list under its key.
     */
    private void loadStickers(int category) {
        switch (category) {
            case 1: {
                // Clearing first keeps the list to one category's stickers; without it, the new
                // items would be appended after the old ones.
                stickerItems.clear();
                List<String> icStickerFirst = TemplateRegistry.layoutsByName.get("sticker1");
                // Copies element by element in list order, so the grid shows stickers in the
                // registry's order.
                for (int i = 0; i < icStickerFirst.size(); i++) {
                    stickerItems.add(icStickerFirst.get(i));
                }
            }
            break;
            case 2: {
                stickerItems.clear();
                List<String> icSticker2 = TemplateRegistry.layoutsByName.get("sticker2");
                for (int i = 0; i < icSticker2.size(); i++) {
                    stickerItems.add(icSticker2.get(i));
                }
            }
            break;
            case 3: {
                stickerItems.clear();
                List<String> icSticker3 = TemplateRegistry.layoutsByName.get("sticker3");
                for (int i = 0; i < icSticker3.size(); i++) {
                    stickerItems.add(icSticker3.get(i));
                }
            }
            break;
            case 4: {
                stickerItems.clear();
                List<String> icSticker4 = TemplateRegistry.layoutsByName.get("sticker4");
                for (int i = 0; i < icSticker4.size(); i++) {
                    stickerItems.add(icSticker4.get(i));
                }
            }
            break;
            case 5: {
                stickerItems.clear();
                List<String> icSticker5 = TemplateRegistry.layoutsByName.get("sticker5");
                for (int i = 0; i < icSticker5.size(); i++) {
                    stickerItems.add(icSticker5.get(i));
                }
            }
            break;
            case 6: {
                stickerItems.clear();
                List<String> icSticker6 = TemplateRegistry.layoutsByName.get("sticker6");
                for (int i = 0; i < icSticker6.size(); i++) {
                    stickerItems.add(icSticker6.get(i));
                }
            }
            break;
            case 7: {
                stickerItems.clear();
                List<String> icSticker7 = TemplateRegistry.layoutsByName.get("sticker7");
                for (int i = 0; i < icSticker7.size(); i++) {
                    stickerItems.add(icSticker7.get(i));
                }
            }
            break;
            case 8: {
                stickerItems.clear();
                List<String> icSticker8 = TemplateRegistry.layoutsByName.get("sticker8");
                for (int i = 0; i < icSticker8.size(); i++) {
                    stickerItems.add(icSticker8.get(i));
                }
            }
            break;
            case 9: {
                stickerItems.clear();
                List<String> icSticker9 = TemplateRegistry.layoutsByName.get("sticker9");
                for (int i = 0; i < icSticker9.size(); i++) {
                    stickerItems.add(icSticker9.get(i));
                }
            }
            break;
            case 10: {
                stickerItems.clear();
                List<String> icSticker10 = TemplateRegistry.layoutsByName.get("sticker10");
                for (int i = 0; i < icSticker10.size(); i++) {
                    stickerItems.add(icSticker10.get(i));
                }
            }
            break;
            case 11: {
                stickerItems.clear();
                List<String> icSticker11 = TemplateRegistry.layoutsByName.get("sticker11");
                for (int i = 0; i < icSticker11.size(); i++) {
                    stickerItems.add(icSticker11.get(i));
                }
            }
            break;
            case 12: {
                stickerItems.clear();
                List<String> icSticker12 = TemplateRegistry.layoutsByName.get("sticker12");
                for (int i = 0; i < icSticker12.size(); i++) {
                    stickerItems.add(icSticker12.get(i));
                }
            }
            break;
            case 13: {
                stickerItems.clear();
                List<String> icSticker13 = TemplateRegistry.layoutsByName.get("sticker13");
                for (int i = 0; i < icSticker13.size(); i++) {
                    stickerItems.add(icSticker13.get(i));
                }
            }
            break;
            case 14: {
                stickerItems.clear();
                List<String> icSticker14 = TemplateRegistry.layoutsByName.get("sticker14");
                for (int i = 0; i < icSticker14.size(); i++) {
                    stickerItems.add(icSticker14.get(i));
                }
            }
            break;
            case 15: {
                stickerItems.clear();
                List<String> icSticker15 = TemplateRegistry.layoutsByName.get("sticker15");
                for (int i = 0; i < icSticker15.size(); i++) {
                    stickerItems.add(icSticker15.get(i));
                }
            }
        }
    }

    /**
     * Needs bindViews and restoreState to have run first. Category 1 is loaded before the sticker
     * adapter is built, so the grid opens on the sticker1 items.
     */
    private void setupRecyclers() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        stickerView.setLayoutManager(layoutManager);
        StickerCategoryAdapter categoryAdapter = new StickerCategoryAdapter(getActivity(), categories).setListener(this);
        stickerView.setAdapter(categoryAdapter);

        loadStickers(1);
        IconStickerAdapter childStickerAdapter = new IconStickerAdapter(getActivity(), stickerItems);
        childStickerAdapter.setListener(stickerListener);
        childStickerView.setAdapter(childStickerAdapter);
        // GridLayoutManager is a subclass of LinearLayoutManager, so this variable holds a
        // six-column vertical grid.
        LinearLayoutManager managerchild = new GridLayoutManager(getContext(), 6, RecyclerView.VERTICAL, false);
        childStickerView.setLayoutManager(managerchild);
    }

    /**
     * Only the done button is wired to onClick. Category taps go through the category adapter's
     * listener, and sticker taps go through stickerListener.
     */
    private void bindViews(View view) {
        stickerView = view.findViewById(R.id.sticker_rview);
        childStickerView = view.findViewById(R.id.rv_sticker_child);
        view.findViewById(R.id.btn_done).setOnClickListener(this);
    }

    /**
     * The listeners are set only here, so a recreated fragment has them null. The category list is
     * also kept in the arguments, so it survives recreation.
     */
    public static StickerFragment newInstance(ArrayList<String> categories, IconStickerAdapter.OnIconStickerListener stickerListener, OnStickerDoneListener doneListener) {
        StickerFragment fragment = new StickerFragment();
        fragment.stickerListener = stickerListener;
        fragment.categories = categories;
        fragment.doneListener = doneListener;
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_CATEGORIES, categories);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments only when the field is null. When newInstance has set the field on this
     * same instance, it is kept as is.
     */
    private void restoreState() {
        if (categories == null && getArguments() != null) {
            categories = getArguments().getStringArrayList(ARG_CATEGORIES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_crp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound first, categories are restored second, and only then are
        // the adapters built from them.
        bindViews(view);
        restoreState();
        setupRecyclers();
    }

    @Override
    public void goBack() {
    }

    /**
     * The adapter position is 0-based while loadStickers counts from 1, so position 0 loads
     * sticker1 and position 14 loads sticker15. A position of 15 or more keeps the previous items
     * but still rebuilds the adapter.
     */
    @Override
    public void onCategorySelected(int position) {
        loadStickers(position + 1);
        IconStickerAdapter stickerAdapter = new IconStickerAdapter(getActivity(), stickerItems);
        stickerAdapter.setListener(stickerListener);
        childStickerView.setAdapter(stickerAdapter);
        // A new grid manager is set along with each adapter, the same as the one set in
        // setupRecyclers.
        LinearLayoutManager managerChild = new GridLayoutManager(getContext(), 6, RecyclerView.VERTICAL, false);
        childStickerView.setLayoutManager(managerChild);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Done does not close this fragment; any navigation is left to the listener, and with no
        // listener the tap does nothing.
        if (id == R.id.btn_done) {
            if (doneListener != null) doneListener.onDone();
        }
    }

    public interface OnStickerDoneListener {
        void onDone();
    }
}
