package app.story.remote

import com.google.gson.annotations.SerializedName as b_2

/**
 * Field keyed by "url"; it is non-null, so it must be present.
 */
data class AudioFormatDto(
        @b_2("url")
        val url:String,

        )
