/*
 * Shows a list of drawable resource IDs as tutorial images, one TutorialImageViewHolder per row,
 * and loads each row's resource into its image view on bind. DiffUtil compares items by plain Int
 * equality, so the same ID counts as both the same item and the same content.
 */
package app.composer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.loadResourceImage
import databinding.ItemTutorialImageBinding

internal class TutorialImageAdapter : ListAdapter<Int, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class TutorialImageDiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TutorialImageViewHolder) {
            getItem(position)?.let { resourceId ->
                holder.binding.image.loadResourceImage(resourceId)
            }
        }
    }

    /**
     * viewType is ignored, so every row inflates the same layout, and RecyclerView attaches it to
     * the parent later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TutorialImageViewHolder(
            ItemTutorialImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    companion object {
        val DIFF_CALLBACK = TutorialImageDiffCallback()
    }
}
