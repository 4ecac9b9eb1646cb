package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same fields as ExploreUserDto, but a distinct type returned by searchUserList.
 */
data class SearchUserDto(
	@b_2("meta") val meta: MetaDto,
	@b_2("users") val users: List<UserDto>
)
