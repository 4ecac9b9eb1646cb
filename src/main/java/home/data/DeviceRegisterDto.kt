/*
 * Gson body for device registration. The os and ver fields keep their fixed defaults unless the
 * caller passes values.
 */
package home.data

import com.google.gson.annotations.SerializedName

data class DeviceRegisterDto(
    @SerializedName("token") val token: String,
    @SerializedName("os") val os: String = "android",
    @SerializedName("ver") val ver: String = "4.8.1"
)
