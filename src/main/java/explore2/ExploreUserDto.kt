package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same fields as SearchUserDto: a non-null meta and a list of UserDto.
 */
data class ExploreUserDto(
	@b_2("meta") val meta: MetaDto,
	@b_2("users") val users: List<UserDto>
)
