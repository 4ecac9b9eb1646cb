/*
 * Maps JSON into one audio format's URL string using Gson.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class AudioFormatDto(
        @SerializedName("url")
        val url:String,

        )
