/*
 * One header name and value that AssetDto lists as required for an upload.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class RequireHeaderDto(
    @FieldKey("key")val key : String,
    @FieldKey("value")val value : String
)
