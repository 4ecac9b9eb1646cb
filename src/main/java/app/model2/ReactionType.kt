package app.model2

import com.google.gson.annotations.SerializedName

/**
 * An emoji reaction; value is the name the server uses ("nice", "haha", ...). None removes one.
 */
enum class ReactionType(val value: String) {
    @SerializedName("nice")
    Nice("nice"),
    @SerializedName("haha")
    Haha("haha"),
    @SerializedName("what")
    What("what"),
    @SerializedName("wtf")
    Wtf("wtf"),
    @SerializedName("cry")
    Cry("cry"),
    @SerializedName("")
    None(""),
    ;

    /** The icon of the matching Reaction; None shows the default emoji icon. */
    val iconRes: Int
        get() = app.ui.listeners.Reaction.entries.firstOrNull { it.name == name }?.iconRes
            ?: tw.welvivel.miin.R.drawable.ic_emoji_default
}
