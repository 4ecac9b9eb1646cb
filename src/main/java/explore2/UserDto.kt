package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are non-null; userId is a Long, like storyId.
 */
data class UserDto(
	@b_2("data") val data: DataDto,
	@b_2("state") val state: String,
	@b_2("userId") val userId: Long,
)
