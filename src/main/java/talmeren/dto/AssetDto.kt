package talmeren.dto

import app.upload.UploadProvider
import com.google.gson.annotations.SerializedName as b_2

/**
 * Asset from the upload-URL request. The mapper copies every field except uploadProvider.
 */
data class AssetDto(
    @b_2("uploadKey") val uploadKey: String,
    @b_2("uploadUrl") val uploadUrl: String,
    @b_2("uploadProvider") val uploadProvider: UploadProvider,
    @b_2("requiredHeaders") val requiredHeaders: List<RequireHeaderDto>,
)
