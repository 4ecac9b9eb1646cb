/*
 * News row ready for display, with the formatted time, title, article link, source name and logo
 * URL.
 */
package app.story2

data class NewsModel(
    val createTime: String,
    val title: String,
    val url: String,
    val sourceName: String,
    val sourceLogo: String
)
