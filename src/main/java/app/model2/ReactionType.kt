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
}
