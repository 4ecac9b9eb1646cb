package link

import com.google.gson.annotations.SerializedName as b_2

/**
 * Property params is annotated with "data", not its own name.
 */
data class ActionDto(
    @field:b_2("action") val action: String,
    @field:b_2("data") val params: Map<String, String>
)
