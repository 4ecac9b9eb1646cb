/*
 * Body of getUser, holding one user card under the key user.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareUserWrapperDto(
    @SerializedName("user")
    val user: ShareUserDto,
)
