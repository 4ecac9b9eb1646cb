/*
 * Holds the upload target the server hands back: a key, a URL, the provider to use and the headers
 * the upload must send.
 */
package talmeren.dto

import app.upload.UploadProvider
import com.google.gson.annotations.SerializedName

data class AssetDto(
    @SerializedName("uploadKey") val uploadKey: String,
    @SerializedName("uploadUrl") val uploadUrl: String,
    @SerializedName("uploadProvider") val uploadProvider: UploadProvider,
    @SerializedName("requiredHeaders") val requiredHeaders: List<RequireHeaderDto>,
)
