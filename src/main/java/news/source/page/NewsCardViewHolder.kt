/*
 * Holds a news card row's binding, the actions callback and a relative-time formatter built from
 * the row's context.
 */
package news.source.page

import androidx.recyclerview.widget.RecyclerView

import app.utils.RelativeTimeFormatterImpl

import tw.welvivel.miin.news_source.databinding.ItemNewsCardBinding

class NewsCardViewHolder(
    val binding: ItemNewsCardBinding,
    val controller: NewsSourceActions
) : RecyclerView.ViewHolder(binding.root) {

    val timeFormatter = RelativeTimeFormatterImpl(binding.root.context)

    companion object {
        const val VIEW_TYPE = 0
    }
}
