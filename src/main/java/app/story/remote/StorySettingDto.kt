/*
 * Story settings read from JSON, holding a single auto-translate flag.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class StorySettingDto(
    @field:SerializedName("autoTranslate") val autoTranslate: Boolean,
)
