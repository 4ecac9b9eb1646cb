package app.feed

import androidx.recyclerview.widget.DiffUtil
import app.feed2.HashTagModel

/**
 * Diff rules for HashtagAdapter: rows match by hashtag text and are redrawn when any field
 * differs.
 */
internal object HashtagDiffUtil {

    val DIFF_CALLBACK: DiffUtil.ItemCallback<HashTagModel> =
            object : DiffUtil.ItemCallback<HashTagModel>() {

                override fun areItemsTheSame(oldItem: HashTagModel, newItem: HashTagModel): Boolean {
                    // Example: "news" changing isFromConfig counts as the same row with new
                    // contents, so it is rebound in place rather than removed and re-added.
                    return oldItem.hashtag == newItem.hashtag
                }

                override fun areContentsTheSame(oldItem: HashTagModel, newItem: HashTagModel): Boolean {
                    return oldItem == newItem
                }
            }
}
