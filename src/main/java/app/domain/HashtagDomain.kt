/*
 * Pairs a hashtag query string with its story count.
 */
package app.domain

data class HashtagDomain(
    val query: String,
    val storyCount: Int,
)
