package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of a comment record; only Normal and Blocked comments are shown.
 */
enum class CommentState {
    @SerializedName("normal")
    Normal,

    @SerializedName("blocked")
    Blocked
}
