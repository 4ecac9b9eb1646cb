/*
 * Shows image tiles in a RecyclerView, diffing them through ImageDiffHolder. Each bind loads the
 * item's uri into the left image and sets the divider and right image from the item's selection
 * flag. Each bind also attaches a ContentClickListener for the holder and the item. The controller
 * is only passed on to the holders.
 */
package app.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ImageViewsBinding
import app.comment.ContentClickListener
import app.deeplink.ImageData
import com.bumptech.glide.Glide

internal class ImageAdapter(private val controller: ImageController) :
    ListAdapter<ImageData, ImageViewHolder>(ImageDiffHolder.diffCallback) {
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        // No crop is requested here, unlike the album thumbnails.
        Glide.with(holder.binding.leftImage).load(item.uri)
                .into(holder.binding.leftImage)
        // Both branches set visibility on every bind, so a recycled tile never keeps the selection
        // marks of an earlier item. For example, isSelected true shows the divider and the right
        // image, and false removes both from layout.
        holder.binding.dividerView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.binding.rightImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.binding.rootLayout.setOnClickListener(ContentClickListener(holder, item, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // Inflated against the parent without attaching, so XML root layout params are applied.
        return ImageViewHolder(ImageViewsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                controller)
    }
}
