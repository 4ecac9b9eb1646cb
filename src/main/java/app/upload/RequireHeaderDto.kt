/*
 * One key-value pair in an AssetUploadDto's requiredHeaders list, Gson-mapped.
 */
package app.upload

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class RequireHeaderDto internal constructor(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
