/*
 * Gson upload request body whose defaults ask for a JPEG image and the GCS provider.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class UploadFileRequestDto(
    @SerializedName("mimeType") val mimeType: String = "image/jpeg",
    @SerializedName("supportedProviders") val supportedProviders: List<String> = listOf("GCS"),
)
