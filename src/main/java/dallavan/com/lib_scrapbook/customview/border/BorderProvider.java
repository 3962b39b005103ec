/*
 * Builds a list of nine-piece border layouts from string lists in TemplateRegistry.layoutsByName
 * and serves them by index through BorderSource. For each i from 1 to count, the list under
 * "border_i" supplies the path and the eight corner and edge images of a LayoutFrame tagged
 * "borderi". Each frame is marked with the NINE shape and the ASSERT source type, then appended in
 * order, so index 0 holds border1.
 */
package dallavan.com.lib_scrapbook.customview.border;

import android.content.Context;
import android.util.Log;

import app.template.TemplateRegistry;

import dallavan.com.lib_scrapbook.customview.layout.LayoutFrame;
import dallavan.com.lib_scrapbook.customview.layout.StickerBase;

import java.util.ArrayList;
import java.util.List;

public class BorderProvider implements BorderSource {
    private Context context;
    private List<LayoutFrame> borders = new ArrayList<>();

    public enum BorderKind {
        BASIC,
        FRAME
    }

    private List<String> dataList;

    private BorderRes.BorderType borderType = BorderRes.BorderType.IMAGE;


    @Override
    public StickerBase findBorder(String tag) {

        return null;
    }

    @Override
    public boolean hasBorder(String border) {
        return false;
    }

    /**
     * Clears any earlier list so a rebuild replaces frames instead of appending. Every key
     * border_1..border_count must exist with at least nine entries; a missing key returns null and
     * the get calls throw.
     */
    private void loadBorders(int count) {
        if (borders.size() > 0) {
            borders.clear();
        }

        for (int i = 1; i <= count; i++) {
            String name = "border" + String.valueOf(i);
            dataList = TemplateRegistry.layoutsByName.get("border_" + i);

            LayoutFrame border = createBorderLayout(
                    name,
                    dataList.get(1), // path
                    dataList.get(2), // top_left
                    dataList.get(5), // top
                    dataList.get(8), // top_right
                    dataList.get(0), // left
                    dataList.get(4), // right
                    dataList.get(3), // bottom_left
                    dataList.get(7), // bottom
                    dataList.get(6)  // bottom_right
            );
            borders.add(border);
        }
    }


    private LayoutFrame createBorderLayout(
            String name,
            String path,
            String topLeft,
            String top,
            String topRight,
            String left,
            String right,
            String bottomLeft,
            String bottom,
            String bottomRight
    ) {
        Log.d("right", " "+top );
        LayoutFrame border =new LayoutFrame();
        // Both constructors set the context before loadBorders runs, so every frame receives it.
        border.setContext(context);
        border.setTag(name);
        border.setSourceType(StickerBase.SourceType.ASSERT);
        border.setPath(path);

        border.setTopLeft(topLeft);
        border.setTop(top);
        border.setTopRight(topRight);
        border.setLeft(left);
        border.setRight(right);
        border.setBottomLeft(bottomLeft);
        border.setBottom(bottom);
        border.setBottomRight(bottomRight);
        border.setFrameShape(LayoutFrame.FrameShape.NINE);

        return border;
    }






    /**
     * Keeps the given border type; the list is built from the registry during construction.
     */
    public BorderProvider(Context context, BorderRes.BorderType borderType, int count) {
        this.dataList = new ArrayList<>();
        this.context = context;
        this.borderType = borderType;
        loadBorders(count);

    }

    /**
     * Fixes the type to NINE; it is assigned after loadBorders, which does not read it.
     */
    public BorderProvider(Context context, int count) {
        this.context = context;
        loadBorders(count);
        this.borderType = BorderRes.BorderType.NINE;
    }

    /**
     * An index outside 0..getCount()-1 throws IndexOutOfBoundsException from the list.
     */
    @Override
    public StickerBase getBorder(int pos) {
        return borders.get(pos);
    }

    public StickerBase getBorderAt(int pos) {
        return borders.get(pos);
    }

    @Override
    public int getCount() {
        return borders.size();
    }
}
