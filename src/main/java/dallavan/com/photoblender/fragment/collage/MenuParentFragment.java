/*
 * Bottom menu of the collage screen. It shows or hides buttons by collage type and by which
 * fragment fills R.id.content_main, and sends every button click to one outside click listener.
 * The type comes from the arguments under EXTRA_COLLAGE_TYPE: 19 shows the two background buttons
 * and hides template and sticker, and any other value does the reverse. The edit button is hidden
 * for magazine templates in a CollageFragment and for type 18 while a sticker or text fragment is
 * showing; it is shown otherwise.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerListFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextBackgroundFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextSizeFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextEditorFragment;
import dallavan.com.photoblender.model.TemplateModel;

import com.photo.editor.collage.maker.photoblender.R;

public class MenuParentFragment extends BaseViewModelFragment {


    /**
     * Receiver for every menu button. Only newInstance sets it, and it is not stored in the
     * arguments, so a rebuilt fragment attaches a null listener to its buttons.
     */
    View.OnClickListener clickListener = null;

    /**
     * Writes the type into the caller's own Bundle and keeps that Bundle as the arguments, so
     * extra keys such as EXTRA_EDITORING_VIEW_STATE travel along with it.
     */
    public static MenuParentFragment newInstance(int collageType, Bundle args, View.OnClickListener onClickListener) {

        args.putInt("EXTRA_COLLAGE_TYPE", collageType);
        MenuParentFragment fragment = new MenuParentFragment();
        fragment.setArguments(args);
        fragment.clickListener = onClickListener;
        return fragment;
    }

    /**
     * Uses a fresh Bundle, so EXTRA_EDITORING_VIEW_STATE is absent and reads as false.
     */
    public static MenuParentFragment newInstance(int collageType, View.OnClickListener presenter) {

        Bundle args = new Bundle();
        args.putInt("EXTRA_COLLAGE_TYPE", collageType);
        MenuParentFragment fragment = new MenuParentFragment();
        fragment.setArguments(args);
        fragment.clickListener = presenter;
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays -1 when there are no arguments; then neither the 19 nor the 18 branch applies, and
        // the four type-dependent buttons keep their layout visibility.
        int collageType = -1;
        if (getArguments() != null) {
            // When this flag is set and the main content is a CollageFragment, the collage is
            // refreshed before the menu is set up.
            if (getArguments().getBoolean("EXTRA_EDITORING_VIEW_STATE", false)) {
                final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
                if (fragment instanceof CollageFragment) {
                    ((CollageFragment) fragment).refreshCollage();
                }
            }
            // getInt yields 0 when the key is absent, which falls into the non-19 branch.
            collageType = getArguments().getInt("EXTRA_COLLAGE_TYPE");
            if (collageType == 19) {
                view.findViewById(R.id.btn_template).setVisibility(View.GONE);
                view.findViewById(R.id.btn_collage_sticker).setVisibility(View.GONE);
                view.findViewById(R.id.btn_bg_gallery).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_bg_editor).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btn_template).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_collage_sticker).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_bg_gallery).setVisibility(View.GONE);
                view.findViewById(R.id.btn_bg_editor).setVisibility(View.GONE);
            }

        }
        // Listeners are attached even to hidden buttons, so showing them later needs no extra
        // wiring.
        view.findViewById(R.id.btn_template).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_collage_text).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_collage_sticker).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_bg_gallery).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_bg_editor).setOnClickListener(clickListener);
        // Looked up again here because the edit button depends on the current main content even
        // when there are no arguments.
        final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof CollageFragment) {
            final CollageFragment collageFragment = (CollageFragment) fragment;
            // magazine templates (type 8466) have no edit button
            if (collageFragment.getTemplateModel() != null && collageFragment.getTemplateModel().getType() == TemplateModel.MAGAZINE_TYPE) {
                view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
            }
        } else if (fragment instanceof StickerListFragment
                || fragment instanceof TextBackgroundFragment
                || fragment instanceof TextSizeFragment
                || fragment instanceof TextEditorFragment) {
            // For example, type 18 with a TextSizeFragment in content_main hides edit, while type
            // 17 with the same fragment shows it with the shared listener.
            if (collageType == 18) {
                view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
            }
        } else {
            // Any other content, including none, shows edit and gives it the shared listener.
            view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
        }
    }

    @Override
    public void goBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_parent, container, false);
        return rootView;
    }

}
