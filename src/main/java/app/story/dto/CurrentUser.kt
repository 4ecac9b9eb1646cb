package app.story.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of a user record; only Normal users are mapped, any other value fails mapping.
 */
enum class CurrentUser {
    @SerializedName("normal")
    Normal,
}
