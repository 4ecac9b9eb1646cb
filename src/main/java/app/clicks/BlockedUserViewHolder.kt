/*
 * Holds a row's view binding and controller; the adapter binds data and click listeners through
 * the binding.
 */
package app.clicks

import androidx.recyclerview.widget.RecyclerView
import databinding.BlockedUserContentBinding

class BlockedUserViewHolder(
    val binding: BlockedUserContentBinding,
    val controller: BlockedUserController
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
