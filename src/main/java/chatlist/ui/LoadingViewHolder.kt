/*
 * Binds the pagination spinner row. Each bind tints the progress bar blue and asks the controller
 * for the next page, so showing this row is what triggers loading more.
 */
package chatlist.ui

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.chatlist.ChatRoomItem
import app.ui.binding4.PaginationItemBinding
import tw.welvivel.miin.R

class LoadingViewHolder(
    private val binding: PaginationItemBinding,
    private val controller: ChatListContract
) :
    BaseChatViewHolder(binding) {

    override fun bind(model: ChatRoomItem) {
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(binding.root.context, R.color.blue50)
        )
        controller.next()
    }
}
