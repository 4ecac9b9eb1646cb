package explore

import com.google.gson.annotations.SerializedName as b_2

/**
 * [ExploreUserDto]
 * @param meta [MetaDto]
 * @param users list [UserDto]
 */
data class ExploreUserDto(
    @field:b_2("meta") val meta: MetaDto,
    @field:b_2("users") val users: List<UserDto>,
)
