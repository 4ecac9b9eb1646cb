package app.dto

import te.b_2

/**
 * The upload target is described by the returned asset.
 */
data class FileUploadUrlResponseDto(
    @b_2("asset") val asset: AssetDto
)
