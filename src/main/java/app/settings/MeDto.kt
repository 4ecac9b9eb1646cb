package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only data is nullable, so a response may leave out profile data while state and userId stay
 * required.
 */
data class MeDto(
    @b_2("data") val data: DataDto?,
    @b_2("state") val state: String,
    @b_2("userId") val userId: Long,
)
