/*
 * Gson model of a cover image with nullable fields; only url is readable by other code.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class Cover(
    @SerializedName("url")
    val url: String?,

    @SerializedName("thumb")
    private val thumb: String?,

    @SerializedName("width")
    private val width: Int?,

    @SerializedName("height")
    private val height: Int?
)
