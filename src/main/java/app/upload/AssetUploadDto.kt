/*
 * Gson-mapped asset in the audio and preview-image upload-URL responses, holding a key, a URL, a
 * provider and a header list.
 */
package app.upload

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AssetUploadDto internal constructor(
    @SerializedName("uploadKey")
    val uploadKey: String,
    @SerializedName("uploadUrl")
    val uploadUrl: String,
    @SerializedName("uploadProvider")
    val uploadProvider: UploadProvider,
    @SerializedName("requiredHeaders")
    val requiredHeaders: List<RequireHeaderDto>
)
