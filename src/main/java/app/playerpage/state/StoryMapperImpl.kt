/*
 * Builds a StoryModel from a StoryResponse, taking most fields from its story data and the
 * reaction from the response itself.
 */
package app.playerpage.state

import story2.StoryResponse

class StoryMapperImpl : StoryMapper {
    override fun map(response: StoryResponse): StoryModel {
        return response.story.run {
            val authorId = data.author.userId
            // Widest cover wins; the first one is kept on ties
            val mediaUrl = data.cover.maxByOrNull { it.width }?.url.orEmpty()
            val title = data.title
            // The nickname is preferred, then the username, then an empty string when both are
            // null.
            val userName = data.author.data.nickname ?: data.author.data.username ?: ""
            val emoji = response.myReaction
            val shareLink = data.shareLink
            // Multiplies by 1000, so 5 becomes 5000, and the result is a Long.
            val createAt = data.createAt * 1000L
            val trendLevel = data.trendLevel
            StoryModel(
                storyId = storyId,
                imageUrl = mediaUrl,
                title = title,
                authorName = userName,
                emoji = emoji,
                link = shareLink,
                authorId = authorId,
                timestamp = createAt,
                trendLevel = trendLevel
            )
        }
    }
}
