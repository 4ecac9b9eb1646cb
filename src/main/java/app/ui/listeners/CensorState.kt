package app.ui.listeners

import com.google.gson.annotations.SerializedName

/**
 * A story's moderation state; the server sends it as a string.
 */
enum class CensorState(val value: String) {
    @SerializedName("normal")
    Normal("normal"),

    @SerializedName("censored")
    Censored("censored"),

    @SerializedName("blocked")
    Blocked("blocked"),
}
