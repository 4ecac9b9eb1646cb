package userpage

import com.google.gson.annotations.SerializedName as b_2

/**
 * CoverDto:
 * • 定義封面的每一張圖片如何與物件對應，每個物件含 url 與 width。
 */
data class CoverDto(
    @b_2("url")
    val url: String,
    @b_2("width")
    val width: Int,
)
