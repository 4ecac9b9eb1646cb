package friend

/**
 * Relation filter for the friend host and follower lists; value is the server's relation string.
 */
enum class FollowerType(val value: String) {
    NONE("none"),
    FOLLOWING("following"),
    REVIEWING("reviewing"),
    BLOCKING("blocking"),
}
