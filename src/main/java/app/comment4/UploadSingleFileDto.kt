/*
 * Gson model of an upload response holding one asset that gives the upload URL, key and provider,
 * plus headers listed as required.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class UploadSingleFileDto(
    @SerializedName("asset") var asset: AssetDto,
) {

    data class AssetDto(
        @SerializedName("requiredHeaders") var requiredHeaders: List<RequiredHeaderDto>,
        @SerializedName("uploadKey") var uploadKey: String,
        @SerializedName("uploadProvider") var uploadProvider: String,
        @SerializedName("uploadUrl") var uploadUrl: String,
    ) {

        /**
         * Each entry carries one header name and its value.
         */
        data class RequiredHeaderDto(
            @SerializedName("key") var key: String,
            @SerializedName("value") var value: String,
        )
    }
}
