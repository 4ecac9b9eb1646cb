package app.following.list

/**
 * A row of a following list: a UserModel or a HashtagModel.
 */
sealed class FollowingItem
