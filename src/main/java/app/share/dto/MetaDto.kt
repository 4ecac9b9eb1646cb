package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Meta Dto for pagination
 *
 * @property cursor
 * @property isEnd
 */
data class MetaDto(
    @SerializedName("cursor")
    val cursor: String,
    @SerializedName("isEnd")
    val isEnd: Boolean,
)
