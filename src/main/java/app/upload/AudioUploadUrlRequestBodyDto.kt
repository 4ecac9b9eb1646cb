/*
 * Request body for requestAudioUpload; mimeType defaults to audio/mp4 when a caller leaves it out.
 */
package app.upload

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AudioUploadUrlRequestBodyDto internal constructor(
    @SerializedName("supportedProviders")
    val supportedProviders: List<UploadProvider>,
    @SerializedName("mimeType")
    val mimeType: String = "audio/mp4"
)
