/*
 * Settings update body sent through Gson.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

/**
 * The fieldMask list starts empty and is mutable, and both settings default to null, so callers
 * set only the values they change.
 */
data class UpdateSettingDto(
    @field:SerializedName("fieldMask") val fieldMask: MutableList<String> = mutableListOf(),
    @field:SerializedName("isPrivate") var isPrivate: Boolean? = null,
    @field:SerializedName("autoTranslate") var autoTranslate: Boolean? = null,
)
