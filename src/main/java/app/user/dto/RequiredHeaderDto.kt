package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * One header pair; with duplicate keys the last one wins.
 */
data class RequiredHeaderDto(
    @b_2("key")
    val key: String,
    @b_2("value")
    val value: String
)
