/*
 * Shows a profile's story rows and pagination rows in a RecyclerView, using each item's type
 * ordinal as the view type. onCreateViewHolder turns the StoryWithPicture ordinal into a story
 * holder that reports to the shared StoryActionListener. Every other value gets a progress holder.
 * onBindViewHolder then binds the story model or tints the progress row.
 */
package app.story4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.domain2.ItemType
import app.domain2.ProfileListItem
import app.ui.binding4.PaginationItemBinding
import app.ui.binding4.StoryWithPictureBinding
import app.ui.listeners.ProgressViewHolder
import app.ui.listeners.StoryActionListener
import app.ui.listeners.StoryViewHolder

class StoryListAdapter(
  private val controller: StoryActionListener,
) : ListAdapter<ProfileListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
  override fun getItemViewType(position: Int): Int {
    return getItem(position).type.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The safe casts skip binding, rather than throw, when a holder's class does not match its
    // item.
    when (val storyItem = getItem(position)) {
      is ProfileListItem.StoryWithPictureItem -> {
        (holder as? StoryViewHolder)?.bind(storyItem.baseModel)
      }

      is ProfileListItem.PaginationItem -> {
        (holder as? ProgressViewHolder)?.applyTint()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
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

  companion object {
    private val DIFF_CALLBACK = StoryDiffCallback()
  }

  /**
   * Both checks use equals, so an edited item counts as a different item. DiffUtil then removes
   * and reinserts it instead of rebinding it in place.
   */
  class StoryDiffCallback : DiffUtil.ItemCallback<ProfileListItem>() {
    override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
      return oldItem == newItem
    }
  }
}
