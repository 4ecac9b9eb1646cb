/*
 * Gson-mapped fact source: a state plus its payload data.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FactSourceDto(
	@SerializedName("state")
	val state: FactSourceState,
	@SerializedName("data")
	val data: FactSourceDataDto
)
