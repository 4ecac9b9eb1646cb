package app.feed2

/**
 * One chip of the followed-hashtag row, without its "#". isFromConfig marks a tag that came from
 * remote config rather than from the user's follows.
 */
data class HashTagModel(
    val hashtag: String,
    val isFromConfig: Boolean = false
)
