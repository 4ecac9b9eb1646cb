/*
 * Gson-mapped news source; only Normal-state entries get converted to the domain.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class NewsSourceDto(
    @SerializedName("state") val state: NewsSourceState,
    @SerializedName("data") val data: NewsSourceDataDto
)
