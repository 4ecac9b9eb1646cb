/*
 * Gson model joining a user id with its profile data and a UserState value.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.dto.UserState as FollowerRelation

data class MeDto(
    @SerializedName("data") val data: MeDataDto,
    @SerializedName("state") val state: FollowerRelation,
    @SerializedName("userId") val userId: Long,
)
