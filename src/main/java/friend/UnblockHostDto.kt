/*
 * Carries the relation value that Gson maps from the JSON key "relation".
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class UnblockHostDto(
    @FieldKey("relation")
    val relation: String
)
