package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response of getHashtag; it always holds one non-null hashtag card.
 */
data class ShareHashTagWrapperDto(
    @b_2("hashtag")
    val hashtag: ShareHashTagDto,
)
