package app.player

import te.b_2

/**
 * 使用者個資
 */
data class UserDto(
    @field:b_2("userId")
    val userId: Long,
    @field:b_2("state")
    val state: RelatedStory,
    @field:b_2("data")
    val data: UserDataDto
)
