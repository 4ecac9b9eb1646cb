/*
 * Top-level upload-URL response; all upload details sit under the single asset field.
 */
package talmeren.dto

import com.google.gson.annotations.SerializedName

data class FileUploadUrlResponseDto(
    @SerializedName("asset") val asset: AssetDto,
)
