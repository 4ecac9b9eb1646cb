/*
 * Gson model that pairs a user id with a block state and profile data.
 */
package app.feed3

import app.model2.BlockState
import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("userId") val userId: Long,
    @SerializedName("state") val state: BlockState,
    @SerializedName("data") val data: UserDataDto
)
