package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response of getStory; it always holds one non-null story card.
 */
data class ShareStoryWrapperDto(
    @b_2("story")
    val story: ShareStoryDto,
)
