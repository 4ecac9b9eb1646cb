/*
 * Gson model of a link response: an action name plus the string map under "data".
 */
package link

import com.google.gson.annotations.SerializedName

data class ActionDto(
    @field:SerializedName("action") val action: String,
    @field:SerializedName("data") val params: Map<String, String>
)
