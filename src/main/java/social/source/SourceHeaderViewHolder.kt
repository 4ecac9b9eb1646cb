/*
 * Holds the title row binding, which the adapter fills with a count.
 */
package social.source

import androidx.recyclerview.widget.RecyclerView
import tw.welvivel.miin.news_source.databinding.ItemTitleBinding

class SourceHeaderViewHolder(val binding: ItemTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
