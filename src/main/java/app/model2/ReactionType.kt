package app.model2

/**
 * An emoji reaction; value is the name the server uses ("nice", "haha", ...). None removes one.
 */
enum class ReactionType(val value: String) {
    Nice("nice"),
    Haha("haha"),
    What("what"),
    Wtf("wtf"),
    Cry("cry"),
    None(""),
    ;

    /** The icon of the matching Reaction; None shows the default emoji icon. */
    val iconRes: Int
        get() = app.ui.listeners.Reaction.entries.firstOrNull { it.name == name }?.iconRes
            ?: tw.welvivel.miin.R.drawable.ic_emoji_default
}
