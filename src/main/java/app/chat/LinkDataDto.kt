package app.chat

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so any subset can be set, e.g. LinkDataDto(hashtag
 * = "x").
 */
data class LinkDataDto(
    @b_2("storyId")
    val storyId: Long? = null,
    @b_2("userId")
    val userId: Long? = null,
    @b_2("commentId")
    val commentId: Long? = null,
    @b_2("hashtag")
    val hashtag: String? = null,
)
