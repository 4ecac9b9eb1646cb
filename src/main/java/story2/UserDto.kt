package story2

import te.b_2

/**
 * Same id, state and data shape as StoryDto, with user fields under data.
 */
data class UserDto(
    @b_2("userId") val userId: Long,
    @b_2("state") val state: String,
    @b_2("data") val data: UserDataDto
)
