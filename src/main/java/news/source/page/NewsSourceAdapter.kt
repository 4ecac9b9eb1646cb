/*
 * Renders a list of NewsListItem as three kinds of row: news cards, a title row showing a count,
 * and a pagination progress row. getItemViewType uses the item's ItemType ordinal,
 * onCreateViewHolder maps that ordinal back to a holder, and onBindViewHolder picks the binding
 * from the item's subclass. The holder casts use as?, so binding is skipped if the holder kind and
 * the item kind disagree. Diffing compares whole items by equality for both identity and contents.
 */
package news.source.page

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.chat.viewholder.MultiActionClickListener
import app.news.model.ItemType
import app.news.model.NewsListItem
import app.ui.binding4.PaginationItemBinding
import app.ui.listeners.ProgressViewHolder
import app.ui.util.loadUrlWithPlaceholders

import tw.welvivel.miin.R
import tw.welvivel.miin.news_source.databinding.ItemNewsCardBinding
import tw.welvivel.miin.news_source.databinding.ItemTitleBinding

class NewsSourceAdapter(private val controller: NewsSourceActions) :
    ListAdapter<NewsListItem, RecyclerView.ViewHolder>(DiffCallback) {

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<NewsListItem>() {
            // Because identity is plain equality, an item whose fields change counts as a removal
            // plus an insertion, not an in-place change.
            override fun areItemsTheSame(oldItem: NewsListItem, newItem: NewsListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: NewsListItem,
                newItem: NewsListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    /**
     * The position parameter receives the view type returned by getItemViewType, so it is compared
     * with ItemType ordinals.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return if (position == ItemType.Card.ordinal) {
            val cardBinding =
                ItemNewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NewsCardViewHolder(cardBinding, controller)
        } else if (position == ItemType.Title.ordinal) {
            val titleBinding =
                ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TitleViewHolder(titleBinding)
        } else {
            ProgressViewHolder(PaginationItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isViewHolder = getItem(position)
        when (isViewHolder) {
            is NewsListItem.Card -> {
                (holder as? NewsCardViewHolder)?.run {
                    with(binding) {
                        logo.loadUrlWithPlaceholders(
                            isViewHolder.news.sourceLogo.orEmpty(),
                            R.drawable.ic_placeholder_avatar,
                            R.drawable.ic_placeholder_avatar
                        )
                        sourceName.text = isViewHolder.news.sourceName
                        // createTime is multiplied by 1000, so it is read as seconds; for example,
                        // 90 becomes 90000 ms before formatting, and the result is prefixed with a
                        // separator dot.
                        timeInfo.text = '・' + timeFormatter.formatMillis(isViewHolder.news.createTime * 1000L)
                        title.text = isViewHolder.news.title
                        // The listener is given this holder, the card being bound and 3, and is
                        // replaced on every bind so it matches the current item.
                        root.setOnClickListener(MultiActionClickListener(this@run, isViewHolder, 3))
                    }
                }
            }

            is NewsListItem.Title -> {
                (holder as? TitleViewHolder)?.run {
                    // The count is shown as text, and the label is reloaded from resources on each
                    // bind.
                    binding.count.text = isViewHolder.count.toString()
                    binding.label.text =
                        binding.label.context.getString(R.string.news_source_accumulated_news_count)
                }
            }

            else -> (holder as? ProgressViewHolder)?.applyTint()
        }
    }
}
