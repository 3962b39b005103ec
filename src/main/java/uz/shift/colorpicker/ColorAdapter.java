/*
 * Feeds a horizontal strip of colored swatches to a RecyclerView. The constructor copies the
 * colors, picks a divisor of the strip width, sizes each item to width/divisor, then pads both
 * ends with zero entries. onCreateViewHolder applies that width to each inflated swatch, and
 * onBindViewHolder paints it and reports clicks on real colors to the listener. The divisor lives
 * in a static field that each constructor overwrites, and the getters expose the padded list,
 * padding count and item width to the hosting fragment.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    @SuppressWarnings("unused")
    private static final String TAG = "c";

    private ArrayList<Integer> colors = new ArrayList<>();
    private Context context;
    private int itemWidth;
    private int padding;

    /**
     * Shared by all instances and overwritten by each constructor, so read it only after building
     * the adapter whose divisor you need.
     */
    public static int divisor = 23;
    private OnItemClickListener listener;

    public ColorAdapter(Context context, int[] colors, int width) {
        this.context = context;
        this.colors.clear();
        for (int color : colors)
            this.colors.add(color);

        // Example: width 1080 gives divisor 27, the first odd value that splits it exactly, then
        // item width 40 and padding 540/40 = 13 zeros on each side. Padding must come after
        // itemWidth because it divides by it.
        divisor = computeDivisor(width);
        itemWidth = Math.round(width * 1f / divisor);
        addPadding(width);
    }

    // Picks the first odd divisor in 19..35 that splits the width exactly, else the one with the smallest remainder
    private int computeDivisor(int width) {
        ArrayList<Integer> divisors = new ArrayList<>();
        float min = Float.MAX_VALUE;
        int divisor = 19;
        int lastDiv = 35;
        for (int i = divisor; i <= lastDiv; i = i + 2) {
            if (width % i == 0) {
                divisors.add(i);
            }

            // Fractional part of width/i: for width 1001 and i = 25 it is 0.04, the smallest over
            // 19..35, so 25 wins since no odd value in range splits 1001 exactly.
            float minNow = width * 1f / i - (width / i);
            // Strict comparison keeps the earlier, smaller divisor on ties.
            if (Float.compare(min, minNow) > 0) {
                min = minNow;
                divisor = i;
            }
        }

        if (!divisors.isEmpty()) {
            divisor = divisors.get(0);
        }
        return divisor;
    }

    // Adds empty items on both sides so the first and last colors can reach the center
    private void addPadding(int width) {
        // A width under half the divisor rounds to zero item width; returning here avoids dividing
        // by zero and leaves padding at 0.
        if (itemWidth == 0) return;
        padding = (width / 2) / itemWidth;

        for (int i = 0; i < padding; i++) {
            // Each pass inserts a zero at the front and appends one at the back, shifting every
            // real color right by one.
            colors.add(0, 0);
            colors.add(0);
        }
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, final int position) {
        int color = colors.get(position);
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, and the range check ignores the zero entries
                // added as padding.
                if (listener != null && position >= padding && position < getItemCount() - padding) {
                    listener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;

        public ColorViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.color_container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = itemWidth;
            container.setLayoutParams(params);
        }
    }

    public ArrayList<Integer> getColors() {
        return colors;
    }

    public int getColorIndex(int color) {
        // indexOf returns the first match in the padded list, or -1 if absent; since padding slots
        // hold 0, searching for 0 hits index 0 whenever there is padding.
        return colors.indexOf(new Integer(color));
    }

    public int getPadding() {
        return padding;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getCenterPosition() {
        // Middle index of the padded list: 13 + 20 + 13 = 46 entries gives 23.
        return colors.size() / 2;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public ColorAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
