package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response of getUser; it always holds one non-null user card.
 */
data class ShareUserWrapperDto(
    @b_2("user")
    val user: ShareUserDto,
)
