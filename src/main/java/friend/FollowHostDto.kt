/*
 * Wraps the relation string that Gson maps from the JSON key "relation".
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class FollowHostDto(
    @FieldKey("relation")
    val relation: String
)
