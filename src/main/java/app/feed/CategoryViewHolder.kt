/*
 * Category row holder that also listens for feed state changes. The adapter binds it and stores
 * the model in category. When onStateChanged later arrives, it recolours the text and background
 * for that model's selection in the new CategoryType.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.TitleBinding
import app.feed2.CategoryType
import app.feed2.NewsCategoryModel
import tw.welvivel.miin.R

class CategoryViewHolder(
        val binding: TitleBinding,
        val controller: CategoryEventListener
) : RecyclerView.ViewHolder(binding.rootLayout), FeedStateListener {

    /**
     * Null until the adapter first binds this holder.
     */
    var category: NewsCategoryModel? = null

    override fun onStateChanged(type: CategoryType) {
        // A state change before any bind has nothing to style, so it is ignored.
        val u = category ?: return
        when (type) {
            CategoryType.Normal -> {
                val colorId = if (u.isSelected) R.color.blue90 else R.color.gray30
                val bgId = if (u.isSelected) R.drawable.bg_feed_category_unselected else 0
                binding.textView
                       .setBackgroundResource(bgId)
                binding.textView.setTextColor(binding.textView.resources.getColor(colorId, null))
            }
            // Example: a selected item under TomBear gets pureWhite text on
            // bg_feed_immersive_news_category. An unselected one gets pureGray text with its
            // background cleared.
            CategoryType.TomBear -> {
                val colorId = if (u.isSelected) R.color.pureWhite else R.color.pureGray
                val bgId = if (u.isSelected) R.drawable.bg_feed_immersive_news_category else 0
                binding.textView.setTextColor(binding.textView.resources.getColor(colorId, null))
                binding.textView
                       .setBackgroundResource(bgId)
            }
            else -> {
                val colorId = if (u.isSelected) R.color.blue90 else R.color.gray30
                val bgId = if (u.isSelected) R.drawable.bg_feed_category_unselected else 0
                binding.textView.setBackgroundResource(bgId)
                binding.textView.setTextColor(binding.textView.resources.getColor(colorId, null))
            }
        }
    }
}
