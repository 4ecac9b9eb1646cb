/*
 * Shows the spinner row. Every bind tints the spinner and then calls controller.next(), so the
 * call repeats each time this row is bound again.
 */
package app.chat.viewholder

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.chatroom.message.Message2
import app.ui.binding4.PaginationItemBinding
import tw.welvivel.miin.R

class LoadingHolder2(
    private val binding: PaginationItemBinding,
    private val controller: FeedController
) : MessageHolder(binding.root) {
    override fun bind(item: Message2) {
        with(binding) {
            // valueOf gives one color for every state of the indeterminate drawable.
            progressBar.indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    root.context,
                    R.color.blue50
                )
            )
        }
        controller.next()
    }
}
