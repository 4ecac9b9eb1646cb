/*
 * Gson-mapped response of requestPreviewImageUpload, wrapping one AssetUploadDto.
 */
package app.upload

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class UploadPreviewImageResponseDto internal constructor(
    @SerializedName("asset")
    val asset: AssetUploadDto,
)
