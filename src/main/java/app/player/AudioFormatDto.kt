package app.player

import com.google.gson.annotations.SerializedName as b_2

/**
 * 列表音訊格式
 */
data class AudioFormatDto(
    @field:b_2("url")
    val url: String,
    @field:b_2("type")
    val type: String
)
