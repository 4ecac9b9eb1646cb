/*
 * One page of user search results, same shape as ExploreUserDto.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class SearchUserDto(
	@SerializedName("meta") val meta: MetaDto,
	@SerializedName("users") val users: List<UserDto>
)
