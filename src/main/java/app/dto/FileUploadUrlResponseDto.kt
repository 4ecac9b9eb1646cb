package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The upload target is described by the returned asset.
 */
data class FileUploadUrlResponseDto(
    @b_2("asset") val asset: AssetDto
)
