/*
 * Holds one row's binding and the click receiver, plus a relative-time formatter built from the
 * row's context, which the adapter uses to turn timestamps into dates.
 */
package follower.list.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFollowerBinding
import app.utils.RelativeTimeFormatterImpl

internal class FollowerViewHolder(
    val binding: ItemFollowerBinding,
    val controller: FollowerActions,
) : RecyclerView.ViewHolder(binding.root) {
    val formatter =
        RelativeTimeFormatterImpl(
            binding.root.context,
        )

    companion object {
        const val VIEW_TYPE = 0
    }
}
