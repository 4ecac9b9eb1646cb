/*
 * Shows hashtag chips for the list hosted in CategoryListViewHolder. onCreateViewHolder inflates
 * item_following_hashtag into a HashtagViewHolder with the shared FeedView. onBindViewHolder fills
 * the text, colours it by origin and sets a click listener. Row identity and change detection come
 * from HashtagDiffUtil.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.feed.FrameTextBinding
import app.feed2.FeedView
import app.feed2.HashTagModel
import app.ui.listeners2.ModelClickListener
import app.util.io.IoHelpers.Companion.ensureHashPrefix
import tw.welvivel.miin.R

internal class HashtagAdapter(
        private val controller: FeedView)
    : ListAdapter<HashTagModel, RecyclerView.ViewHolder>(HashtagDiffUtil.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: each holder here comes from onCreateViewHolder, so another holder type
        // would throw ClassCastException.
        val viewHolder = holder as HashtagViewHolder
        val item = getItem(position)
        val binding = viewHolder.binding
        // The hashtag goes through ensureHashPrefix before display.
        binding.tvHashtag.text = item.hashtag.ensureHashPrefix()
        binding.tvHashtag.setTextColor(
                ResourcesCompat.getColor(binding.tvHashtag.resources,
                if (item.isFromConfig) R.color.blue50 else R.color.blue90, null)
        )

        binding.tvHashtag.setOnClickListener(
                ModelClickListener(viewHolder, item, 2)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_following_hashtag, parent, false)
        // A missing tvHashtag fails with the resource name. The root must also be a FrameLayout
        // for the cast below.
        val tvHashtag = ViewBindings.findChildViewById<TextView>(view, R.id.tvHashtag)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvHashtag)
                )
        return HashtagViewHolder(
                FrameTextBinding(view as FrameLayout, tvHashtag),
                controller
        )
    }

}
