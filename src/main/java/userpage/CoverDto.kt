package userpage

import com.google.gson.annotations.SerializedName

/**
 * CoverDto:
 * • 定義封面的每一張圖片如何與物件對應，每個物件含 url 與 width。
 */
data class CoverDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
)
