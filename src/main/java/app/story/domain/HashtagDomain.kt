/*
 * Holds one hashtag search hit: the query text and its story count.
 */
package app.story.domain

data class HashtagDomain(
    val query: String,
    val storyCount: Int,
)
