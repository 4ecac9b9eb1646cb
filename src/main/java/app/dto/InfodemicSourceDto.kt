/*
 * Wraps source data with a state; only Normal is mapped to a domain object.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class InfodemicSourceDto(
    @FieldKey("state") val state: InfodemicState,
    @FieldKey("data") val data: InfodemicSourceDataDto
)
