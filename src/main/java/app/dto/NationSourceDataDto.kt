/*
 * Gson model carrying a single integer count read from JSON.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class NationSourceDataDto(
    @SerializedName("count") val count: Int,
)
