/*
 * One user entry with its id, state and non-null data.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class UserDto(
	@SerializedName("data") val data: DataDto,
	@SerializedName("state") val state: String,
	@SerializedName("userId") val userId: Long,
)
