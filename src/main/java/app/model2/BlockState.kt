package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The state string of a user, author or story record; "normal" is the one shown.
 */
enum class BlockState(val value: String) {
    @SerializedName("normal")
    Normal("normal"),
    @SerializedName("blocked")
    Blocked("blocked");

    override fun toString(): String = value
}
