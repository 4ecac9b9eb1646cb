/*
 * Pairs a TTerDataDto with a state kept as a raw string, not an enum.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class TTerSourceDto(
    @FieldKey("data") val data: TTerDataDto,
    @FieldKey("state") val state: String
)
