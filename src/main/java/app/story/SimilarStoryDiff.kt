/*
 * Item callback whose two checks both return false. DiffUtil therefore treats every old and new
 * item as different, and each submitted list replaces all rows.
 */
package app.story

import androidx.recyclerview.widget.DiffUtil
import app.dto.SimilarStoryData

class SimilarStoryDiff {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SimilarStoryData>() {

            override fun areItemsTheSame(
                oldItem: SimilarStoryData,
                newItem: SimilarStoryData
            ) = false

            override fun areContentsTheSame(
                oldItem: SimilarStoryData,
                newItem: SimilarStoryData
            ) = false
        }
    }
}
