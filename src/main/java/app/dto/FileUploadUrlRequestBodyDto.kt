package app.dto

import com.google.gson.annotations.SerializedName as b_2
import app.upload.UploadProvider as NewsViewHolder

/**
 * mimeType defaults to image/jpeg when the caller gives none.
 */
data class FileUploadUrlRequestBodyDto(
    @b_2("supportedProviders")
    val supportedProviders: List<NewsViewHolder>,
    @b_2("mimeType")
    val mimeType: String = "image/jpeg"
)
