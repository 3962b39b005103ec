/*
 * Adds the same padding around every RecyclerView item: the given spacing above and below, and one
 * and a half times it on each side.
 */
package dallavan.com.photoblender.adapter.collage;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = this.spacing;
        // The result is truncated to int, so a spacing of 5 gives 7 on each side.
        outRect.left = (int) (this.spacing * 1.5);
        outRect.right = (int) (this.spacing * 1.5);
        outRect.top = this.spacing;
    }
}
