package explore

import com.google.gson.annotations.SerializedName as b_2

/**
 * One entry of the explore list: numeric userId, its state and the profile data.
 */
data class UserDto(
    @field:b_2("data") val data: DataDto,
    @field:b_2("state") val state: String,
    @field:b_2("userId") val userId: Long,
)
