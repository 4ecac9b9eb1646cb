package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields go to newSession; isEnd comes first, then cursor.
 */
data class MetaDto(
    @b_2("cursor")
    val cursor: String,
    @b_2("isEnd")
    val isEnd: Boolean
)
