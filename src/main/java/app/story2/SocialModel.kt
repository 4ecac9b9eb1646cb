/*
 * Holds one social item's display fields, each kept as text.
 */
package app.story2

data class SocialModel(
    val createTime: String,
    val title: String,
    val url: String,
    val sourceName: String,
    val commentCount: String,
    val socialLogo: String
)
