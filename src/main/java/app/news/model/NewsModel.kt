/*
 * An immutable news entry shown in a card, whose sourceLogo may be null.
 */
package app.news.model

data class NewsModel(
    val createTime: Long,
    val title: String,
    val url: String,
    val sourceName: String,
    val sourceLogo: String?,
)
