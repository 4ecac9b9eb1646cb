/*
 * Renders a mixed list of social cards, a title row and a trailing progress row. Each ListItem's
 * type ordinal is its view type, onCreateViewHolder picks the holder from it, and onBindViewHolder
 * fills the holder matching the item. Taps on cards go to the controller.
 */
package social.source

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.social.ItemType
import app.social.ListItem
import app.ui.binding4.PaginationItemBinding
import app.ui.listeners.ProgressViewHolder
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import tw.welvivel.miin.news_source.databinding.ItemSocialCardBinding
import tw.welvivel.miin.news_source.databinding.ItemTitleBinding

class SocialSourceAdapter(private val controller: SocialSourceController) :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        val DIFF_CALLBACK = SocialSourceDiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        // View types are enum ordinals, so reordering ItemType changes every type number but keeps
        // create and bind consistent.
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ItemType.Card.ordinal) {
            val binding = ItemSocialCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SocialCardViewHolder(binding, controller)
        } else if (viewType == ItemType.Title.ordinal) {
            val binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent)
            return SourceHeaderViewHolder(binding)
        } else {
            // Any type other than Card or Title gets a progress row.
            val binding = PaginationItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ProgressViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListItem.Card -> {
                // A holder of the wrong class is left unbound rather than crashing on a cast.
                val mHolder = holder as? SocialCardViewHolder ?: return
                with(mHolder) {
                    binding.logo.loadUrlWithPlaceholders(
                        url = item.social.socialLogo,
                        placeholder = R.drawable.ic_placeholder_avatar,
                        error = R.drawable.ic_placeholder_avatar
                    )
                    binding.sourceName.text = item.social.sourceName
                    binding.timeInfo.text =
                        buildString {
                            append("・")
                            // createTime is multiplied by 1000, treating it as seconds; 90 becomes
                            // 90000 milliseconds.
                            append(timeFormatter.formatMillis(item.social.createTime * 1000))
                        }
                    binding.title.text = item.social.title
                    binding.commentCount.text = "${item.social.commentCount}"
                    // The listener captures this item, so rebinding the holder replaces it with
                    // the new row's item.
                    binding.root.setOnClickListener { controller.openSource(item) }
                }
            }
            is ListItem.Title -> {
                val mHolder = holder as? SourceHeaderViewHolder ?: return
                with(mHolder) {
                    binding.count.text = "${item.count}"
                    // The label is fixed text, while only the count varies per item.
                    binding.label.text = binding.label.context
                        .getString(R.string.news_source_accumulated_social_count)
                }
            }
            else -> (holder as? ProgressViewHolder)?.applyTint()
        }
    }

    class SocialSourceDiffCallback: DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Identity is full equality, so an item whose fields change is treated as a removal
            // and an insertion rather than an in-place update.
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }
    }

}
