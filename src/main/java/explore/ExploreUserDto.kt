package explore

import com.google.gson.annotations.SerializedName

/**
 * [ExploreUserDto]
 * @param meta [MetaDto]
 * @param users list [UserDto]
 */
data class ExploreUserDto(
    @field:SerializedName("meta") val meta: MetaDto,
    @field:SerializedName("users") val users: List<UserDto>,
)
