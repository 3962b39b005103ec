/*
 * Lists languages and puts a selected icon on each row whose code matches selectedLanguage, which
 * starts from the code stored in AppPrefs. A row tap stores that row's code as the selection and
 * reports the row index through callback. It then redraws every row, so the icon moves from the
 * old match to the new one. updateLanguages replaces the rows in place. selectLanguage changes the
 * selection without a redraw, so the rows show it only after the next rebind.
 */
package dallavan.com.photoblender.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageBinding
import dallavan.com.photoblender.model.LanguageModel
import dallavan.com.photoblender.utils.AppPrefs
import com.photo.editor.collage.maker.photoblender.R

class LanguageAdapter(
    val context: Context,
    private val mAllLanguage: ArrayList<LanguageModel>,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Compared to each row's code without regard to case, so "EN" and "en" match.
     */
    var selectedLanguage: String = AppPrefs.getLanguage(context) ?: ""

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // A position outside the list leaves the row as it was last bound. The getOrNull below
        // would also return null for such a position.
        if (position in 0..mAllLanguage.size - 1) {
            val lang = mAllLanguage.getOrNull(position)
            lang?.let {
                holder.binding.languageText.setText(it.languageNameText)
                holder.binding.selectIcon.setImageResource(
                    if (it.languageCodeText.equals(selectedLanguage, ignoreCase = true)) {
                        R.drawable.ic_selected
                    } else {
                        R.drawable.ic_non_select
                    }
                )

                // The listener is set again on every bind. It captures the holder, not the bound
                // position, so a reused view always acts on its current row.
                holder.binding.root.setOnClickListener {
                    // The bound position may be stale, so re-check the current one
                    holder.absoluteAdapterPosition.takeIf { absPos -> absPos in 0..<mAllLanguage.size }
                        ?.also {
                            selectedLanguage = mAllLanguage[it].languageCodeText
                            callback.invoke(it)
                            notifyDataSetChanged()
                        }

                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateLanguages(mListLang: List<LanguageModel>) {
        // mAllLanguage is the same list object the constructor received, so clearing it also
        // clears the caller's list before the new items are added.
        mAllLanguage.clear()
        mAllLanguage.addAll(mListLang)
        notifyDataSetChanged()

    }

    fun selectLanguage(lang: LanguageModel) {
        selectedLanguage = lang.languageCodeText
    }

    override fun getItemCount(): Int = mAllLanguage.size

    class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
