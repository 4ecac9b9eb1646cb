package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The viewer's relation to a story's author; value is the server's string.
 */
enum class StoryRelation(val value: String) {
    @SerializedName("none")
    None("none"),

    @SerializedName("following")
    Following("following")
}
