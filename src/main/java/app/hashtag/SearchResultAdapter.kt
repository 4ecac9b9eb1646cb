/*
 * ListAdapter for hashtag search results. Each item's HashtagItemType ordinal serves as its view
 * type. StoryWithPicture items get a StoryViewHolder wired to the shared StoryActionListener.
 * Every other type gets a ProgressViewHolder. List diffs go through one shared callback that
 * compares items by equality only.
 */
package app.hashtag

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.hashtag2.HashtagItem
import app.hashtag2.HashtagItemType

import app.ui.listeners.ProgressViewHolder
import app.ui.listeners.StoryActionListener
import app.ui.listeners.StoryViewHolder

import app.ui.binding4.PaginationItemBinding
import app.ui.binding4.StoryWithPictureBinding

internal class SearchResultAdapter(
    val controller: StoryActionListener
) : ListAdapter<HashtagItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * onCreateViewHolder compares against these same ordinals, so the view type and the holder
     * choice stay consistent even if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders are cast with as?, so a holder of an unexpected class is skipped silently
        // instead of throwing.
        if (item is HashtagItem.StoryWithPicture) {
            (holder as? StoryViewHolder)?.bind(item.baseModel)
        } else if (item is HashtagItem.Pagination) {
            (holder as? ProgressViewHolder)?.run {
                applyTint()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than StoryWithPicture, Pagination included, falls through to the
            // progress holder.
            HashtagItemType.StoryWithPicture.ordinal -> StoryViewHolder(
                StoryWithPictureBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                , controller
            )
            else -> ProgressViewHolder(
                PaginationItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

    class SearchItemDiffCallback : DiffUtil.ItemCallback<HashtagItem>() {
        /**
         * Identity and contents both use equals, so an item whose data changes counts as one
         * removal plus one insertion rather than an in-place update.
         */
        override fun areItemsTheSame(oldItem: HashtagItem, newItem: HashtagItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: HashtagItem, newItem: HashtagItem): Boolean =
            oldItem == newItem
    }

    companion object {
        /**
         * A single stateless instance is shared by every adapter created from this class.
         */
        val diffCallback = SearchItemDiffCallback()
    }
}
