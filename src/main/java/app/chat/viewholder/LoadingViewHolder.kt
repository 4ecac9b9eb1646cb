/*
 * Shows a shimmer placeholder row; bind ignores the message and just starts the shimmer.
 */
package app.chat.viewholder

import app.chatroom.message.Message2
import app.ui.binding.ShimmerItemBinding

class LoadingViewHolder(
    val binding: ShimmerItemBinding,
) : MessageHolder(binding.root) {

    override fun bind(item: Message2) {
        binding.shimmerLayout.startShimmer()
    }
}
