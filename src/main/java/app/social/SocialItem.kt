/*
 * Display data for one source card, including creation time and logo URL.
 */
package app.social

data class SocialItem(
    val createTime: Long,
    val title: String,
    val url: String,
    val sourceName: String,
    val commentCount: Int,
    val socialLogo: String,
)
