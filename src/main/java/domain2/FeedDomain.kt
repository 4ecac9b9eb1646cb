/*
 * Holds one page of stories with an isEnd flag.
 */
package domain2

data class FeedDomain(
	val isEnd: Boolean,
	val stories: List<StoryDomain>
)
