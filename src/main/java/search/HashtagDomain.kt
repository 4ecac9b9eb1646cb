/*
 * Immutable search hit pairing a hashtag query with its story count.
 */
package search

data class HashtagDomain(
    val query: String,
    val storyCount: Int
)
