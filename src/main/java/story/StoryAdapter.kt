/*
 * Fills story rows in a RecyclerView list and reports taps back to a shared controller. Each row
 * shows the item's image URL or, when that URL is null or empty, a bundled default drawable, both
 * center-cropped.
 */
package story

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import ku.StoryItemBinding
import tw.welvivel.miin.R
import userdetail.StoryModel

class StoryAdapter(private val controller: StoryController) :
    ListAdapter<StoryModel, StoryViewHolder>(StoryDiffCallbacks.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = getItem(position)
        item.imageUrl.let {
            if (it.isNullOrEmpty()) {
                holder.binding.ivStory.loadResourceImage(R.drawable.bg_channel_default, ImageScaleType.CENTER_CROPPED)
            } else
            holder.binding.ivStory.loadUrlWithPlaceholders(url = item.imageUrl, scaleType = ImageScaleType.CENTER_CROPPED)
        }

        holder.binding.root.setOnClickListener {
            // Passes the story id and author id as the start and end arguments of onRangeChanged.
            holder.controller.onRangeChanged(item.id.value, item.authorId.value)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        // Inflates without attaching to the parent, because RecyclerView attaches rows itself;
        // every holder gets the same controller.
        return StoryViewHolder(
            StoryItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.story_view_holder,
                    parent,
                    false
                )
            ), controller)
    }

}
