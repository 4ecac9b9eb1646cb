package app.feed3

import te.b_2

/**
 * UserMapperImpl builds a UserDomain only when state is Normal.
 */
data class UserDto(
    @b_2("userId") val userId: Long,
    @b_2("state") val state: MessagesPagingSource,
    @b_2("data") val data: UserDataDto
)
