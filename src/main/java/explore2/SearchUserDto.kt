package explore2

import te.b_2

/**
 * Same fields as ExploreUserDto, but a distinct type returned by searchUserList.
 */
data class SearchUserDto(
	@b_2("meta") val meta: MetaDto,
	@b_2("users") val users: List<UserDto>
)
