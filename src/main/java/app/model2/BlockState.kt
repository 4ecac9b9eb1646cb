package app.model2

/**
 * The state string of a user, author or story record; "normal" is the one shown.
 */
enum class BlockState(val value: String) {
    Normal("normal"),
    Blocked("blocked");

    override fun toString(): String = value
}
