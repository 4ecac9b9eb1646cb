/*
 * Gson-mapped description of an upload target: its key, destination URL, provider, and the headers
 * a request must carry.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey
import app.upload.UploadProvider

data class AssetDto(
    @FieldKey("uploadKey")val uploadKey : String,
    @FieldKey("uploadUrl")val uploadUrl : String,
    @FieldKey("uploadProvider")val uploadProvider : UploadProvider,
    @FieldKey("requiredHeaders")val requiredHeaders : List<RequireHeaderDto>
)
