/*
 * Asks the server for an upload URL, naming the accepted providers; the MIME type is audio/mp4
 * unless another is passed.
 */
package talmeren.dto

import app.upload.UploadProvider
import com.google.gson.annotations.SerializedName

data class FileUploadUrlRequestBodyDto(
    @SerializedName("supportedProviders") val supportedProviders: List<UploadProvider>,
    @SerializedName("mimeType") val mimeType: String = "audio/mp4",
)
