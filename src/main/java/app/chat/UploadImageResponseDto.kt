/*
 * Reads the reply to an image upload request: an asset holding the upload key, the target URL, a
 * private provider name and the headers the upload must send. Equality and hashing cascade from
 * the response down to each header.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

class UploadImageResponseDto(
  @field:FieldKey("asset")
  val asset: AssetDto
) {

  override fun equals(other: Any?) =
    other is UploadImageResponseDto
      && asset == other.asset

  override fun hashCode() = asset.hashCode()

  override fun toString() =
    "UploadImageResponseDto(asset=$asset)"

  class AssetDto(
    @field:FieldKey("uploadKey")
    val uploadKey: String,

    @field:FieldKey("uploadUrl")
    val uploadUrl: String,

    @field:FieldKey("uploadProvider")
    private val uploadProvider: String,

    @field:FieldKey("requiredHeaders")
    val requiredHeaders: List<RequiredHeaderDto>
  ) {

    /**
     * Matches only this class's nested AssetDto, so it never equals the audio response's asset,
     * even with the same field values. The same headers in a different order make two assets
     * unequal.
     */
    override fun equals(other: Any?) =
      other is AssetDto
        && uploadKey == other.uploadKey
        && uploadUrl == other.uploadUrl
        && uploadProvider == other.uploadProvider
        && requiredHeaders == other.requiredHeaders

    override fun hashCode() = uploadKey.hashCode()
      .times(31).plus(uploadUrl.hashCode())
      .times(31).plus(uploadProvider.hashCode())
      .times(31).plus(requiredHeaders.hashCode())

    override fun toString() =
      "AssetDto(uploadKey=$uploadKey, uploadUrl=$uploadUrl, uploadProvider=$uploadProvider, " +
        "requiredHeaders=$requiredHeaders)"

    /**
     * A separate type from the audio response's header class, even though both have the same
     * shape; the hash of key "a" and value "b" is 97*31+98 = 3105.
     */
    class RequiredHeaderDto(
      @field:FieldKey("key")
      val key: String,

      @field:FieldKey("value")
      val value: String
    ) {

      override fun equals(other: Any?) =
        other is RequiredHeaderDto
          && key == other.key
          && value == other.value

      override fun hashCode() = key.hashCode()
        .times(31).plus(value.hashCode())

      override fun toString() = "RequiredHeaderDto(key=$key, value=$value)"
    }
  }
}
