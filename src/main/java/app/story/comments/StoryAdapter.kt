/*
 * Shows stories in a RecyclerView. StoryAdapter inflates each row into a StoryViewHolder, loads
 * the story image or a default background, and passes row clicks to the StoryOpenListener it was
 * given. List updates go through ListAdapter, which compares old and new lists using
 * StoryDiffUtil's callback.
 */
package app.story.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import tw.welvivel.miin.R
import ku.StoryItemBinding
import userdetail2.StoryModel

class StoryAdapter(
    private val controller: StoryOpenListener
) : ListAdapter<StoryModel, StoryViewHolder>(
    StoryDiffUtil.diffCallback
) {
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // An empty URL falls back to the bundled channel background, so no network load is
            // attempted.
            if (item.imageUrl.isEmpty()) {
                ivStory.loadResourceImage(
                    R.drawable.bg_channel_default,
                    scaleType = ImageScaleType.CENTER_CROPPED
                )
            } else {
                ivStory.loadUrlWithPlaceholders(
                    item.imageUrl,
                    scaleType = ImageScaleType.CENTER_CROPPED
                )
            }
            // The listener is set again on every bind because rows are recycled across items.
            root.setOnClickListener { holder.controller.openStory(item.id.value, item.authorId.value) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(
            StoryItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.story_view_holder, parent, false)
            ), controller
        )
    }
}
