package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * State and data are non-nullable, unlike the fields inside data.
 */
data class FactSourceDto(
	@b_2("state")
	val state: FactSourceState,
	@b_2("data")
	val data: FactSourceDataDto
)
