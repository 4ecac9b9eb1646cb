/*
 * Gson-mapped response pairing a list of users with cursor paging metadata.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class EmojiListDto(
    @field:SerializedName("meta") val meta: MetaDto,
    @field:SerializedName("users") val users: List<UserDto>,
)
