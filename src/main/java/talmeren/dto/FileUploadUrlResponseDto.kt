package talmeren.dto

import te.b_2

/**
 * Wrapper whose asset the mapper flattens into the domain result.
 */
data class FileUploadUrlResponseDto(
    @b_2("asset") val asset: AssetDto,
)
