package app.share.dto

import te.b_2

/**
 * Response of getStory; it always holds one non-null story card.
 */
data class ShareStoryWrapperDto(
    @b_2("story")
    val story: ShareStoryDto,
)
