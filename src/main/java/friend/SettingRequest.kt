/*
 * Request body that pairs a fieldMask list of strings with the isPrivate flag.
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class SettingRequest(
    @FieldKey("fieldMask")
    val fieldMask: List<String>,
    @FieldKey("isPrivate")
    val isPrivate: Boolean
)
