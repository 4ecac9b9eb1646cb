/*
 * Tile holder that keeps the image binding and the controller.
 */
package app.home.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageViewsBinding

internal class ImageViewHolder constructor(val binding: ImageViewsBinding, @JvmField val controller: ImageController) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        /**
         * This matches the default 0 from getItemViewType, since ImageAdapter does not override
         * it.
         */
        const val viewType = 0
    }
}
