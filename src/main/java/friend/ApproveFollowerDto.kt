/*
 * Holds the single relation string that Gson reads from the JSON key "relation".
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class ApproveFollowerDto(
    @FieldKey("relation")
    val relation: String
)
