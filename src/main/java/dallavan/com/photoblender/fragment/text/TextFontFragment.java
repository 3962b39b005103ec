/*
 * Shows the text menu's font page as a three-column grid of fonts drawn by TextAdapter. The font
 * listener comes in through newInstance and is kept in a field. It is handed to the adapter once
 * the view is built, so a font tapped in the grid reaches whoever created the page. In this
 * document that is TextMenuFragment, which passes on its own font listener.
 */
package dallavan.com.photoblender.fragment.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.adapter.text.TextAdapter;

/**
 * The font page of the text menu.
 */
public class TextFontFragment extends TextToolFragment {

    private TextAdapter.OnTextItemSelectedListener fontListener;

    public static TextFontFragment newInstance(TextAdapter.OnTextItemSelectedListener listener) {
        TextFontFragment f = new TextFontFragment();
        f.fontListener = listener;
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_font_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView fonts = view.findViewById(R.id.recycle_view);
        // Three fonts per row; the number of rows follows from how many items the adapter holds.
        fonts.setLayoutManager(new GridLayoutManager(getContext(), 3));
        fonts.setAdapter(new TextAdapter(requireContext()).setListener(fontListener));
    }
}
