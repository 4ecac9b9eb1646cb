package app.share.dto

import te.b_2

/**
 * Response of getHashtag; it always holds one non-null hashtag card.
 */
data class ShareHashTagWrapperDto(
    @b_2("hashtag")
    val hashtag: ShareHashTagDto,
)
