/*
 * Shows aspect-ratio choices as chips whose size follows each TextLabel's posX:posY ratio, with a
 * logo chosen from words in the font name. A tap moves the selection, calls the listener with the
 * new position if one is set, and always refreshes both the old and new rows. Binding sets the
 * background, logo visibility and size on every pass, so recycled rows carry nothing over.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.model.TextLabel;

import com.photo.editor.collage.maker.photoblender.R;

import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    private final Context context;
    private final List<TextLabel> items;
    /**
     * Kept as a field, but it only holds the selection from just before the last tap.
     */
    private int previousPosition = 0;
    private int selectedPosition = 0;
    private OnRatioSelectListener listener;

    public RatioAdapter(Context context, List<TextLabel> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Unlike the other adapters, the rows are refreshed even when no listener is set, so the
     * highlight always follows a tap.
     */
    private void handleItemClick(RatioViewHolder holder, View view) {
        previousPosition = selectedPosition;
        selectedPosition = holder.getAbsoluteAdapterPosition();

        if (listener != null)
            listener.onRatioSelected(selectedPosition);


        notifyItemChanged(selectedPosition);
        notifyItemChanged(previousPosition);
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        RatioViewHolder.getNameText(holder).setText(items.get(position).getText());
        // The checks are case-sensitive substring tests made in order, so the first match among
        // Ins, Fb, Youtube and Twitter wins, and a name with none of them hides the logo.
        if (items.get(position).getFontName().contains("Ins")) {
            RatioViewHolder.getAvatarImage(holder).setVisibility(View.VISIBLE);
            RatioViewHolder.getAvatarImage(holder).setImageResource(R.drawable.ic_instagram_logo);
        } else if (items.get(position).getFontName().contains("Fb")) {
            RatioViewHolder.getAvatarImage(holder).setVisibility(View.VISIBLE);
            RatioViewHolder.getAvatarImage(holder).setImageResource(R.drawable.ic_facebook_logo);
        } else if (items.get(position).getFontName().contains("Youtube")) {
            RatioViewHolder.getAvatarImage(holder).setVisibility(View.VISIBLE);
            RatioViewHolder.getAvatarImage(holder).setImageResource(R.drawable.ic_youtube_logo);
        } else if (items.get(position).getFontName().contains("Twitter")) {
            RatioViewHolder.getAvatarImage(holder).setVisibility(View.VISIBLE);
            RatioViewHolder.getAvatarImage(holder).setImageResource(R.drawable.ic_twitter_logo);
        } else {
            RatioViewHolder.getAvatarImage(holder).setVisibility(View.GONE);
        }

        // The whole row is clickable, not just the logo or text.
        holder.itemView.setOnClickListener(view -> handleItemClick(holder, view));

        // The selected chip gets the select stroke and all others the default stroke.
        if (selectedPosition == position) {
            RatioViewHolder.getItemLayout(holder).setBackgroundResource(R.drawable.stroke_item_ratio_select);
        } else {
            RatioViewHolder.getItemLayout(holder).setBackgroundResource(R.drawable.stroke_item_ratio_default);
        }
        float width = 0F;
        float height = 0F;
        // The shorter side is fixed at the _40sdp dimension D and the longer side is scaled. For
        // example, 16:9 gives height D and width 16·D/9, 9:16 gives width D and height 16·D/9, and
        // 1:1 takes the else branch, so both sides are D.
        if (items.get(position).getPosX() > items.get(position).getPosY()) {
            height = context.getResources().getDimension(R.dimen._40sdp);
            width = items.get(position).getPosX() * height / items.get(position).getPosY();
        } else {
            width = context.getResources().getDimension(R.dimen._40sdp);
            height = items.get(position).getPosY() * width / items.get(position).getPosX();
        }
        // Special values get fixed preview sizes
        if (items.get(position).getPosX() == 0) {
            width = context.getResources().getDimension(R.dimen._40sdp);
            height = width * 2f;
        } else if (items.get(position).getPosX() == 100) {
            height = context.getResources().getDimension(R.dimen._40sdp);
            width = context.getResources().getDimension(R.dimen._40sdp);
        } else if (items.get(position).getPosX() == 1000) {
            width = context.getResources().getDimension(R.dimen._40sdp);
            height = width * 3f / 2f;
        }

        ViewGroup.LayoutParams params = RatioViewHolder.getItemLayout(holder).getLayoutParams();
        // The float sizes are truncated to whole pixels.
        params.height = (int) height;
        params.width = (int) width;
        RatioViewHolder.getItemLayout(holder).setLayoutParams(params);
        // The new size is applied and layout is requested so the chip is measured again at that
        // size.
        RatioViewHolder.getItemLayout(holder).requestLayout();
    }


    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_ratio_crop_new, parent, false);
        return new RatioViewHolder(mView);
    }

    public RatioAdapter setListener(OnRatioSelectListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnRatioSelectListener {
        void onRatioSelected(int selectedPosition);
    }

    /**
     * Looks up the text, logo and layout views once per inflated row; the static getters read them
     * from any holder passed in.
     */
    public static class RatioViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView avatarImage;
        private final ConstraintLayout itemLayout;

        public RatioViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name_ratio);
            itemLayout = itemView.findViewById(R.id.view_item_crop);
            avatarImage = itemView.findViewById(R.id.ic_avatar);
        }

        static ImageView getAvatarImage(RatioViewHolder holder) {
            return holder.avatarImage;
        }

        static TextView getNameText(RatioViewHolder holder) {
            return holder.nameText;
        }

        static ConstraintLayout getItemLayout(RatioViewHolder holder) {
            return holder.itemLayout;
        }
    }
}
