/*
 * Gson wrapper whose asset field carries the upload target.
 */
package app.user.dto

import com.google.gson.annotations.SerializedName

data class UploadResponseDto(
    @SerializedName("asset")
    val asset: AssetDto
)
