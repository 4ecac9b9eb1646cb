/*
 * DiffUtil callback for album rows.
 */
package app.home.list

import androidx.recyclerview.widget.DiffUtil

internal object AlbumDiffHolder {
    val diffCallback = object : DiffUtil.ItemCallback<AlbumData>() {
        // Identity is full data-class equality, so a change in any field counts as a removal plus
        // an insertion, not as an in-place change.
        override fun areItemsTheSame(oldItem: AlbumData, newItem: AlbumData): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: AlbumData, newItem: AlbumData): Boolean = oldItem == newItem
    }
}
