/*
 * One hashtag with its state; data is null when the server omits it.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class HashtagDto(
    @SerializedName("tag") val tag: String,
    @SerializedName("state") val state: String,
    @SerializedName("data") val data: HashtagDataDto?
)
