/*
 * Builds the Gson body for an image upload request. By default it lists the single provider "GCS"
 * and the MIME type "image/jpeg"; a caller can override either, and both fields stay private.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

class UploadImageRequestDto(
  @field:FieldKey("supportedProviders") private val supportedProviders: List<String> = listOf("GCS"),
  @field:FieldKey("mimeType") private val mimeType: String = "image/jpeg"
) {
  override fun equals(other: Any?) =
    other is UploadImageRequestDto
      && supportedProviders == other.supportedProviders
      && mimeType == other.mimeType

  override fun hashCode() = supportedProviders.hashCode()
    .times(31).plus(mimeType.hashCode())

  override fun toString() =
    "UploadImageRequestDto(supportedProviders=$supportedProviders, mimeType=$mimeType)"
}
