package app.player

import com.google.gson.annotations.SerializedName

/**
 * 列表音訊格式
 */
data class AudioFormatDto(
    @field:SerializedName("url")
    val url: String,
    @field:SerializedName("type")
    val type: String
)
