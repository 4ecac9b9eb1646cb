/*
 * Holds a social card's binding, the controller for taps, and a relative-time formatter built from
 * the row's context.
 */
package social.source

import androidx.recyclerview.widget.RecyclerView
import app.utils.RelativeTimeFormatterImpl
import tw.welvivel.miin.news_source.databinding.ItemSocialCardBinding

class SocialCardViewHolder(
    val binding: ItemSocialCardBinding,
    val controller: SocialSourceController
) : RecyclerView.ViewHolder(binding.root) {

    val timeFormatter = RelativeTimeFormatterImpl(binding.root.context)

    companion object {
        val R = 0
    }
}
