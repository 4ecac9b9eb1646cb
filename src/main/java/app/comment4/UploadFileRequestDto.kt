package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * mimeType defaults to image/jpeg, so set it for any other file type.
 */
data class UploadFileRequestDto(
    @b_2("mimeType") val mimeType: String = "image/jpeg",
    @b_2("supportedProviders") val supportedProviders: List<String> = listOf("GCS"),
)
