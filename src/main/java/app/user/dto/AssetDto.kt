package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Upload target from the server; requiredHeaders must accompany the upload.
 */
data class AssetDto(
    @b_2("requiredHeaders")
    val requiredHeaders: List<RequiredHeaderDto>,
    @b_2("uploadKey")
    val uploadKey: String,
    @b_2("uploadProvider")
    val uploadProvider: String,
    @b_2("uploadUrl")
    val uploadUrl: String
)
