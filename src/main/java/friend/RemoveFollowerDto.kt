/*
 * Holds the relation string Gson reads from the JSON key "relation".
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class RemoveFollowerDto(
    @FieldKey("relation")
    val relation: String
)
