/*
 * Turns the user page's UserPageItem list into rows. getItemViewType hands each item's ItemType
 * ordinal to onCreateViewHolder, which builds a story holder for that ordinal and a progress
 * holder for anything else. onBindViewHolder then fills the holder according to the item's
 * subclass.
 */
package app.ui.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.domain2.ItemType
import app.ui.binding4.PaginationItemBinding
import app.ui.binding4.StoryWithPictureBinding
import app.ui.listeners.ProgressViewHolder
import app.ui.listeners.StoryActionListener
import app.ui.listeners.StoryViewHolder
import app.userpage.presenter.UserPageItem

/**
 * Rows of the user page: one story row per StoryWithPictureItem and a progress row for
 * PaginationItem. The view type is the ItemType ordinal.
 */
class UserPageAdapter(
    private val controller: StoryActionListener,
) : ListAdapter<UserPageItem, RecyclerView.ViewHolder>(UserPageDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The ordinal is compared against ItemType.StoryWithPicture.ordinal in onCreateViewHolder,
        // so both sides stay consistent even if ItemType entries are reordered.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts use as?, so an item paired with the other holder class is left unbound instead
        // of throwing.
        when (val item = getItem(position)) {
            is UserPageItem.StoryWithPictureItem -> {
                (holder as? StoryViewHolder)?.bind(item.getBaseModel())
            }

            is UserPageItem.PaginationItem -> {
                (holder as? ProgressViewHolder)?.applyTint()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every other view type, not only Pagination, falls through to a progress row.
            ItemType.StoryWithPicture.ordinal -> StoryViewHolder(
                StoryWithPictureBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
                controller,
            )

            else -> ProgressViewHolder(
                PaginationItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
            )
        }
    }

    class UserPageDiffCallback : DiffUtil.ItemCallback<UserPageItem>() {
        override fun areItemsTheSame(oldItem: UserPageItem, newItem: UserPageItem): Boolean {
            // Since identity is plain equality, an edited item counts as removed and inserted, not
            // changed in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserPageItem, newItem: UserPageItem): Boolean {
            return oldItem == newItem
        }
    }
}
