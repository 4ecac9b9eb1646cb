/*
 * Renders a section heading row in the explore results list, showing a localized title with one
 * part of it in bold. Only the trend-users heading also shows a "more" link, which calls back into
 * the explore controller. Items that are not titles are ignored.
 */
package search.ui

import androidx.core.view.isVisible
import welvirex.TitleBinding
import app.ui.util.setBoldRange
import app.mapper.SearchResultItem
import app.mapper.TitleType
import tw.welvivel.miin.R

class ExploreTitleHolder(
        private val binding: TitleBinding,
        private val controller: ExploreCallbacks
) : BaseListItemViewHolder(binding) {

    override fun bind(item: SearchResultItem) {
        // Any item other than a TitleItem returns here, so the row's views are left exactly as
        // they were.
        val data = (item as? SearchResultItem.TitleItem) ?: return

        // Holders are recycled, so the link is hidden first. Otherwise a row that was last bound
        // as TREND_USERS would keep showing its link under a different heading.
        binding.tvExploreMore.isVisible = false

        when (data.type) {
            TitleType.TRENDING_TOPIC -> {
                val text = itemView.context.getString(R.string.explore_trending_topics)
                val boldText = itemView.context.getString(R.string.explore_topics)
                // The bold range is found by searching for the bold string inside the full title.
                // For example, in a 20-character title where a 6-character bold word starts at
                // index 9, characters 9 through 14 are bolded (end index 15).
                val boldTextStringPosition = text.indexOf(boldText)
                setBoldRange(
                        binding.tvTitle,
                        text,
                        boldTextStringPosition,
                        boldTextStringPosition + boldText.length)
            }

            TitleType.LATEST_STORIES -> {
                val text = itemView.context.getString(R.string.explore_latest_miin)
                val boldText = itemView.context.getString(R.string.explore_latest_miin_bold_text)
                val boldTextStringPosition = text.indexOf(boldText)
                setBoldRange(
                        binding.tvTitle,
                        text,
                        boldTextStringPosition,
                        boldTextStringPosition + boldText.length)
            }

            TitleType.TREND_USERS -> {
                val text = itemView.context.getString(R.string.explore_trend_user)
                val boldText = itemView.context.getString(R.string.explore_user)
                val boldTextStringPosition = text.indexOf(boldText)
                setBoldRange(
                        binding.tvTitle,
                        text,
                        boldTextStringPosition,
                        boldTextStringPosition + boldText.length
                )

                // Among the three heading types, only this one shows the link. Tapping it asks the
                // controller to load more.
                binding.tvExploreMore.isVisible = true
                binding.tvExploreMore.setOnClickListener { controller.onLoadMore() }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
