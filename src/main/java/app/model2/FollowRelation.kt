package app.model2

/**
 * The viewer's relation to another user, as the server's relation string names it.
 */
enum class FollowRelation(val value: String) {
    None("none"),
    Following("following"),
    Reviewing("reviewing"),
    Blocking("blocking");

    companion object {
        /**
         * Exact, case-sensitive match; any other string becomes None.
         */
        @JvmStatic
        fun fromValue(value: String?): FollowRelation = entries.firstOrNull { it.value == value } ?: None
    }
}
