package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of a user or a story record (value is its name on the wire); only Normal ones map to
 * a domain object.
 */
enum class UserState(val value: String) {
    @SerializedName("normal")
    Normal("normal"),

    @SerializedName("blocked")
    Blocked("blocked"),

    @SerializedName("censored")
    Censored("censored"),

    @SerializedName("invalid")
    Invalid("invalid"),

    @SerializedName("private")
    Private("private")
}
