package userpage

import com.google.gson.annotations.SerializedName

/**
 * AudioDto:
 * • 定義「audio」清單中的每個物件如何與物件對應，每個物件只有一個 url。
 */
data class AudioDto(
    @SerializedName("url")
    val url: String,
)
