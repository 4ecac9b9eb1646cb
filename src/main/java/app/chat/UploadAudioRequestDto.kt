/*
 * Builds the Gson body for an audio upload request. By default it lists one supported provider,
 * "GCS", and the MIME type "audio/mp4"; both fields are private, so they leave the object only
 * through serialization and toString.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

class UploadAudioRequestDto(
  @field:FieldKey("supportedProviders") private val supportedProviders: List<String> = listOf("GCS"),
  @field:FieldKey("mimeType") private val mimeType: String = "audio/mp4"
) {
  override fun equals(other: Any?) =
    other is UploadAudioRequestDto
      && supportedProviders == other.supportedProviders
      && mimeType == other.mimeType

  override fun hashCode() = supportedProviders.hashCode()
    .times(31).plus(mimeType.hashCode())

  override fun toString() =
    "UploadAudioRequestDto(supportedProviders=$supportedProviders, mimeType=$mimeType)"
}
