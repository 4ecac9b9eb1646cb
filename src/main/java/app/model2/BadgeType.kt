package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A user's badge; the server sends it as a string ("golden", "none").
 */
enum class BadgeType(val value: String) {
    @SerializedName("golden")
    Golden("golden"),

    @SerializedName("none")
    None("none");

    companion object BadgeTypeCompanion {
        /** Unknown or missing values map to None. */
        fun fromValue(value: String?): BadgeType = entries.firstOrNull { it.value == value } ?: None
    }
}
