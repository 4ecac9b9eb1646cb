/*
 * Carries one relation value, mapped by Gson from the JSON key "relation".
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class BlockHostDto(
    @FieldKey("relation")
    val relation: String
)
