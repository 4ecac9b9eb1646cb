/*
 * Gson-mapped response wrapping a single asset under the "asset" key.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FileUploadUrlResponseDto(
    @SerializedName("asset") val asset: AssetDto
)
