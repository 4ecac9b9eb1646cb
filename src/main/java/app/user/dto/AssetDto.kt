/*
 * Gson-mapped upload target from the server: the PUT URL, the required headers, the provider, and
 * the key naming the stored asset.
 */
package app.user.dto

import com.google.gson.annotations.SerializedName

data class AssetDto(
    @SerializedName("requiredHeaders")
    val requiredHeaders: List<RequiredHeaderDto>,
    @SerializedName("uploadKey")
    val uploadKey: String,
    @SerializedName("uploadProvider")
    val uploadProvider: String,
    @SerializedName("uploadUrl")
    val uploadUrl: String
)
