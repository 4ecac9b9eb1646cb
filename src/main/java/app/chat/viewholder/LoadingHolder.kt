package app.chat.viewholder

import app.ui.binding.LanguageItemBinding
import com.facebook.shimmer.ShimmerFrameLayout
import app.chatroom.message.Message2

class LoadingHolder(
        private val binding: LanguageItemBinding
) : MessageHolder(binding.root) {

        /**
         * Ignores the item; type must be a ShimmerFrameLayout or the cast throws.
         */
        override fun bind(item: Message2) {
                (binding.type as ShimmerFrameLayout).startShimmer()
        }
}
