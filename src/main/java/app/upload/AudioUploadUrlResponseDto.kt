/*
 * Gson-mapped response of requestAudioUpload, wrapping one AssetUploadDto.
 */
package app.upload

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AudioUploadUrlResponseDto internal constructor(
    @SerializedName("asset")
    val asset: AssetUploadDto
)
