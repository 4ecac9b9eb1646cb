package app.feed3

import app.model2.BlockState
import com.google.gson.annotations.SerializedName as b_2

/**
 * UserMapperImpl builds a UserDomain only when state is Normal.
 */
data class UserDto(
    @b_2("userId") val userId: Long,
    @b_2("state") val state: BlockState,
    @b_2("data") val data: UserDataDto
)
