/*
 * Gson model carrying only the hasNew flag from the JSON response.
 */
package app.feed3

import com.google.gson.annotations.SerializedName as FieldKey

data class NotificationBellDto(
    @FieldKey("hasNew") val hasNew: Boolean
)
