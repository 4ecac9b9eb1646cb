/*
 * Gson response that reads its asset list from the "assets" key; toString prints a Dto label.
 */
package app.upload

import com.google.gson.annotations.SerializedName as FieldKey

data class UploadUrlResponse(
    @FieldKey("assets")
    val assets: List<AssetUploadDto>,
) {
    override fun toString(): String = "UploadUrlResponseDto(assets=$assets)"
}
