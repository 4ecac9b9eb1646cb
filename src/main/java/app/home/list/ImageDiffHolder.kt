/*
 * DiffUtil callback for image tiles.
 */
package app.home.list

import androidx.recyclerview.widget.DiffUtil
import app.deeplink.ImageData

internal object ImageDiffHolder {
    val diffCallback = object : DiffUtil.ItemCallback<ImageData>() {
        // ImageData equality is used for both identity and contents, so toggling the selection
        // flag is reported as a replace rather than a change.
        override fun areItemsTheSame(oldItem: ImageData, newItem: ImageData): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: ImageData, newItem: ImageData): Boolean = oldItem == newItem
    }
}
