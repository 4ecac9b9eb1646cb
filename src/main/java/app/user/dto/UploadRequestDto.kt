package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults ask for an audio/mp4 upload offered only through GCS.
 */
data class UploadRequestDto(
    @b_2("mimeType")
    val mimeType: String = "audio/mp4",
    @b_2("supportedProviders")
    val supportedProviders: List<String> = listOf("GCS")
)
