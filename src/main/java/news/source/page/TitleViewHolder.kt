/*
 * Holds the binding of the header row, where the adapter sets the accumulated news count and its
 * label.
 */
package news.source.page

import androidx.recyclerview.widget.RecyclerView

import tw.welvivel.miin.news_source.databinding.ItemTitleBinding

class TitleViewHolder(val binding: ItemTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
