/*
 * Gson model of a deep-link response: an action name plus string key-value data.
 */
package home.data

import com.google.gson.annotations.SerializedName

data class DeepLinkActionDto(
    @SerializedName("action") var action: String,
    @SerializedName("data") var data: Map<String, String>
)
