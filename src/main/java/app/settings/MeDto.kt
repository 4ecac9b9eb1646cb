/*
 * Account payload under "me"; data is declared nullable, unlike state and userId.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class MeDto(
    @SerializedName("data") val data: DataDto?,
    @SerializedName("state") val state: String,
    @SerializedName("userId") val userId: Long,
)
