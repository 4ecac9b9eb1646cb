/*
 * Request body for device deregistration, carrying a single token field.
 */
package notification

import com.google.gson.annotations.SerializedName as FieldKey

data class DeregisterDeviceDto(
    @field:FieldKey("token")
    val token: String
)
