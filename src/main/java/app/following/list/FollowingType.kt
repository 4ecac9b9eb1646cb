package app.following.list

/**
 * Which list a following page shows: the users the viewer follows or the hashtags.
 */
enum class FollowingType {
    User,
    Hashtag,
}
