/*
 * Gson model of one hashtag entry; data is nullable and may be absent.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class HashtagDto(
    @SerializedName("tag") val tag: String,
    @SerializedName("state") val state: String,
    @SerializedName("data") val data: HashtagDataDto?,
)
