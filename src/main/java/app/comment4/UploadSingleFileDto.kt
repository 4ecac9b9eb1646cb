package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * Fields are var, so a parsed instance can be altered in place.
 */
data class UploadSingleFileDto(
    @b_2("asset") var asset: AssetDto,
) {

    data class AssetDto(
        @b_2("requiredHeaders") var requiredHeaders: List<RequiredHeaderDto>,
        @b_2("uploadKey") var uploadKey: String,
        @b_2("uploadProvider") var uploadProvider: String,
        @b_2("uploadUrl") var uploadUrl: String,
    ) {

        /**
         * Kept in a List, not a map, so the same key may appear twice.
         */
        data class RequiredHeaderDto(
            @b_2("key") var key: String,
            @b_2("value") var value: String,
        )
    }
}
