/*
 * Row holder that keeps the album binding and the controller for click handling.
 */
package app.home.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding

internal class AlbumViewHolder constructor(val binding: ImageTextBinding, @JvmField val controller: AlbumController) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        /**
         * This matches the default 0 from getItemViewType, which the adapter does not override.
         */
        const val viewType = 0
    }
}
