package app.dto

import com.google.gson.annotations.SerializedName

/**
 * State of a story or user record as the server sends it; util.AppUtils.parseUserState maps the
 * text, and any unknown text is Invalid.
 */
enum class ImageSource(val value: String) {
    @SerializedName("normal")
    Normal("normal"),

    @SerializedName("censored")
    Censored("censored"),

    @SerializedName("private")
    Private("private"),

    @SerializedName("blocked")
    Blocked("blocked"),

    @SerializedName("deleted")
    Deleted("deleted"),

    @SerializedName("invalid")
    Invalid("invalid")
}
