package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps the asset that carries the upload URL, headers and key.
 */
data class UploadResponseDto(
    @b_2("asset")
    val asset: AssetDto
)
