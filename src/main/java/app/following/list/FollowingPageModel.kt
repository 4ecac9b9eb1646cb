/*
 * Carries the host and hashtag counts shown for one page.
 */
package app.following.list

data class FollowingPageModel(
    val hostCount: Int,
    val hashtagCount: Int
)
