package story2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same id, state and data shape as StoryDto, with user fields under data.
 */
data class UserDto(
    @b_2("userId") val userId: Long,
    @b_2("state") val state: String,
    @b_2("data") val data: UserDataDto
)
