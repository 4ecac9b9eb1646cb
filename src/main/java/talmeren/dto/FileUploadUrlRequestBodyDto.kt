package talmeren.dto

import app.upload.UploadProvider
import com.google.gson.annotations.SerializedName as b_2

/**
 * mimeType defaults to audio/mp4, and the repository never overrides it.
 */
data class FileUploadUrlRequestBodyDto(
    @b_2("supportedProviders") val supportedProviders: List<UploadProvider>,
    @b_2("mimeType") val mimeType: String = "audio/mp4",
)
