/*
 * Request body for requestPreviewImageUpload; mimeType defaults to image/jpeg when a caller leaves
 * it out.
 */
package app.upload

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class UploadPreviewUrlRequestBodyDto internal constructor(
    @SerializedName("supportedProviders")
    val supportedProviders: List<UploadProvider>,
    @SerializedName("mimeType")
    val mimeType: String = "image/jpeg",
)
