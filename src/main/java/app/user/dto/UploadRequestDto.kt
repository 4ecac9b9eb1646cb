/*
 * Upload request body; its default mimeType matches the audio/mp4 type that
 * UserProfileVoiceRepository sends.
 */
package app.user.dto

import com.google.gson.annotations.SerializedName

data class UploadRequestDto(
    @SerializedName("mimeType")
    val mimeType: String = "audio/mp4",
    @SerializedName("supportedProviders")
    val supportedProviders: List<String> = listOf("GCS")
)
