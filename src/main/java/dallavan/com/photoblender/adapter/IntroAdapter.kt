/*
 * Feeds a RecyclerView a fixed list of three intro images, one per page. Each row inflates
 * page_intro, and binding puts the drawable at the row's position into its image view. The list
 * never changes, so the item count is always three.
 */
package dallavan.com.photoblender.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.photo.editor.collage.maker.photoblender.R

class IntroAdapter: RecyclerView.Adapter<IntroAdapter.IntroViewHolder>() {

    /**
     * List order is page order: position 0 shows img_intro_1 and position 2 shows img_intro_3.
     */
    private val introList = ArrayList<Int>().apply {
        add(R.drawable.img_intro_1)
        add(R.drawable.img_intro_2)
        add(R.drawable.img_intro_3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        return IntroViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.page_intro, parent, false))
    }

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        holder.imageView.setImageResource(introList[position])
    }

    override fun getItemCount(): Int {
        return introList.size
    }

    class IntroViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder. The !! throws when page_intro has no image_view, so holder
         * creation fails and binding never runs.
         */
        val imageView: ImageView = view.findViewById<ImageView>(R.id.image_view)!!
    }
}
