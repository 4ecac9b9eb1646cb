package talmeren.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the fields in UserDataDto, userId, state and data are non-nullable.
 */
data class UserDto(
    @b_2("userId") val userId: Long,
    @b_2("state") val state: String,
    @b_2("data") val data: UserDataDto,
)
