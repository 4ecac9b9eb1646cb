/*
 * Gson request body with supported providers, a MIME type and a count, which is serialized under
 * the key "num". Its toString prints an UploadUrlRequestBodyDto label.
 */
package app.upload

import com.google.gson.annotations.SerializedName as FieldKey

data class UploadUrlRequestBody(
    @FieldKey("supportedProviders")
    val supportedProviders: List<UploadProvider>,
    @FieldKey("mimeType")
    val mimeType: String,
    @FieldKey("num")
    val number: Int,
) {
    override fun toString(): String =
        "UploadUrlRequestBodyDto(supportedProviders=$supportedProviders, mimeType=$mimeType, number=$number)"
}
