/*
 * Shows a list of story rows followed by a loading row, choosing each row's layout from its item
 * type's ordinal. getItemViewType passes that ordinal to onCreateViewHolder, which builds a
 * StoryViewHolder wired to the controller for 0 and a ProgressViewHolder for any other value.
 * onBindViewHolder then fills the holder according to the item's class.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ner.viewmodel.RelatedNerItem
import app.ui.binding4.PaginationItemBinding
import app.ui.binding4.StoryWithPictureBinding
import app.ui.listeners.ProgressViewHolder
import app.ui.listeners.StoryActionListener
import app.ui.listeners.StoryViewHolder

class NerListAdapter(
    val controller: StoryActionListener
) : ListAdapter<RelatedNerItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = NerItemDiffCallback()
    }

    override fun getItemViewType(i: Int): Int {
        val current = getItem(i)
        // The ordinal is used as the view type, so reordering the type enum changes which layout
        // each item gets.
        return current.type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val current = getItem(i)
        // Because of the safe casts, a holder that does not match the item's class is left unbound
        // instead of throwing.
        if (current is RelatedNerItem.StoryWithPictureItem) {
            (holder as? StoryViewHolder)?.bind(current.baseModel)
        } else if (current is RelatedNerItem.PaginationItem) {
            (holder as? ProgressViewHolder)?.applyTint()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        return if (viewType == 0) {

            val from = LayoutInflater.from(parent.context)
            val inflate = StoryWithPictureBinding.inflate(from, parent)

            StoryViewHolder(inflate, controller)
        } else {
            val from = LayoutInflater.from(parent.context)
            val inflate = PaginationItemBinding.inflate(from, parent)
            ProgressViewHolder(inflate)
        }

    }


    class NerItemDiffCallback : DiffUtil.ItemCallback<RelatedNerItem>() {
        /**
         * Both checks compare whole items by equality, so an edited item is never matched to its
         * old version. DiffUtil removes the old row and inserts the new one.
         */
        override fun areItemsTheSame(oldItem: RelatedNerItem, newItem: RelatedNerItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RelatedNerItem, newItem: RelatedNerItem): Boolean {
            return oldItem == newItem
        }
    }
}
