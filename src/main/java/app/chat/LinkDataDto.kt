/*
 * Holds a link's target ids or hashtag as Gson fields. Each is nullable, so a JSON key that is
 * absent reads as null.
 */
package app.chat

import com.google.gson.annotations.SerializedName

data class LinkDataDto(
    @SerializedName("storyId")
    val storyId: Long? = null,
    @SerializedName("userId")
    val userId: Long? = null,
    @SerializedName("commentId")
    val commentId: Long? = null,
    @SerializedName("hashtag")
    val hashtag: String? = null,
)
