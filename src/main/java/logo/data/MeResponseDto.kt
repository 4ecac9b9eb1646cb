/*
 * Gson wrapper holding the me object returned by getMe.
 */
package logo.data

import com.google.gson.annotations.SerializedName

internal data class MeResponseDto(
    @SerializedName("me")
    val me: MeDto,
)
