package talmeren.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wrapper whose asset the mapper flattens into the domain result.
 */
data class FileUploadUrlResponseDto(
    @b_2("asset") val asset: AssetDto,
)
