/*
 * Request body listing accepted upload providers; mimeType is sent as image/jpeg unless the caller
 * overrides it.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.upload.UploadProvider as NewsViewHolder

data class FileUploadUrlRequestBodyDto(
    @SerializedName("supportedProviders")
    val supportedProviders: List<NewsViewHolder>,
    @SerializedName("mimeType")
    val mimeType: String = "image/jpeg"
)
