/*
 * Shows album rows in a RecyclerView, diffing them through AlbumDiffHolder and creating
 * AlbumViewHolder for each row. Binding loads the center-cropped thumbnail with Glide, writes the
 * name and size into the text views, and attaches a RecyclerClickListener that gets the holder and
 * the item. The controller is handed to each holder rather than used here.
 */
package app.home.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ImageTextBinding
import app.comment.RecyclerClickListener
import com.bumptech.glide.Glide

internal class AlbumAdapter constructor(private val controller: AlbumController) :
        ListAdapter<AlbumData, AlbumViewHolder>(AlbumDiffHolder.diffCallback) {
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val item = getItem(position)
        Glide.with(holder.binding.iconImage).load(item.thumbnail).centerCrop().into(holder.binding.iconImage)
        holder.binding.subtitleText.text = item.name
        // The Int size is turned into text before it is set; passing the Int itself would make
        // TextView treat it as a string resource id.
        holder.binding.titleText.text = item.size.toString()
        // A new listener is set on every bind, so a recycled row always refers to the item at its
        // current position.
        holder.binding.rootLayout.setOnClickListener(RecyclerClickListener(holder, item, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), controller)
    }
}
