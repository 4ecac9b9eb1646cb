/*
 * Extra data for a hashtag, holding only how many stories it has.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class HashtagDataDto(
    @SerializedName("storyCount") val storyCount: Int
)
