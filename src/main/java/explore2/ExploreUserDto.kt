/*
 * One page of explore users with its cursor and end flag.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class ExploreUserDto(
	@SerializedName("meta") val meta: MetaDto,
	@SerializedName("users") val users: List<UserDto>
)
