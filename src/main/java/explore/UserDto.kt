/*
 * Gson-mapped explore user: profile data, a state string and a numeric userId.
 */
package explore

import com.google.gson.annotations.SerializedName

data class UserDto(
    @field:SerializedName("data") val data: DataDto,
    @field:SerializedName("state") val state: String,
    @field:SerializedName("userId") val userId: Long,
)
