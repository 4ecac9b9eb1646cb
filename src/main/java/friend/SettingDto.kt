/*
 * Reads followRequestCount and the isPrivate flag from JSON through Gson.
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class SettingDto(
    @FieldKey("followRequestCount")
    val followRequestCount: Int,
    @FieldKey("isPrivate")
    val isPrivate: Boolean
)
