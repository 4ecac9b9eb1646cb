package app.feed3

import app.feed2.UserFeedRepository
import app.model2.CategoryType
import app.model2.NewsCategory
import app.model2.ReactionType
import app.model2.StoryId
import domain2.FeedDomain

/**
 * Holds paging state for one feed at a time. fetchFeedFirst resets it and fetchFeedNext advances
 * it, so all categories share one cursor.
 */
class FeedRepository(
    private val api: FeedService,
    private val converter: FeedMapper,
) : UserFeedRepository {

    override val isVerified: Boolean
        get() = hasMore
    /**
     * Story ids from every page loaded since the last fetchFeedFirst, in page order, with
     * duplicates kept.
     */
    private val followedIds = mutableListOf<Long>()
    override val userId: String
        get() = cursor

    private var hasMore: Boolean = false
    private var cursor: String = ""


    override suspend fun cleanNotificationBadge(userId: String): Boolean {
        return api.cleanNotificationBadge(userId).isSuccessful()
    }

    override suspend fun reactionStory(userId: String, targetId: Long, isFollowing: Boolean): Boolean {
        // A false flag still sends a request, with None as the reaction.
        val type = if (isFollowing) {
            ReactionType.Nice
        } else {
            ReactionType.None
        }
        val body = ReactionRequestBodyDto(type.value)

        return api.reactionStory(userId, targetId, body).isSuccessful()
    }

    override suspend fun getNotificationBell(userId: String): Boolean {
        return api.getNotificationBell(userId).hasNew
    }

    override suspend fun blockUser(userId: String, targetId: Long): Boolean {
        return api.blockUser(userId, targetId).isSuccessful()
    }

    override suspend fun unblock(userId: String, targetId: Long): Boolean {
        return api.unblock(userId, targetId).isSuccessful()
    }

    /**
     * Returns the live list, so later page loads change what callers already hold.
     */
    override fun getFollowedIds(): List<Long> {
        return followedIds
    }



    override suspend fun fetchFirstFeedStory(
        userId: String,
        category: CategoryType,
        newsSelection: NewsCategory?,
    ): StoryId {
        val stories = when (category) {
            // Page size is 60, and the empty cursor starts from the beginning.
            CategoryType.New -> api.fetchFirstFeedStory(userId, 60, "")
            CategoryType.Popular -> api.fetchFirstFeedStoryTop(userId, 60, "")
            CategoryType.News -> {
                // Here a missing selection falls back to "top".
                api.fetchFirstFeedStoryNews(userId, newsSelection?.value ?: "top", 60, "")
            }
        }
        return StoryId(converter.toStoryId(stories))
    }

    override suspend fun fetchFeedNext(
        userId: String,
        category: CategoryType,
        newsSelection: NewsCategory?,
    ): FeedDomain {
        // Nothing more to load once the last page was reached
        if (hasMore) return FeedDomain(true, emptyList())

        val response = when (category) {
            CategoryType.Popular -> api.fetchFeedPageTop(
                userId,
                60,
                cursor
            )

            CategoryType.New -> api.fetchFeedPage(
                userId,
                60,
                cursor
            )
            // News needs a non-null newsSelection, or !! throws NullPointerException.
            CategoryType.News -> api.fetchNewsFeedPage(
                userId,
                newsSelection!!.value,
                60,
                cursor
            )
        }
        // Cursor and flag are saved before mapping, so if the converter throws, the next call
        // still moves on to the following page.
        hasMore = response.meta.hasMore
        cursor = response.meta.cursor
        followedIds.addAll(response.stories.map { it.storyId })
        return converter.toFeedPage(response)
    }


    override suspend fun fetchFeedFirst(
        userId: String,
        categoryType: CategoryType,
        newsSelection: NewsCategory?
    ): FeedDomain {
        // Reset before the request, so a failed first load leaves no cursor or ids from an earlier
        // feed behind.
        followedIds.clear()
        cursor = ""
        hasMore = false
        val response = when (categoryType) {
            CategoryType.Popular -> api.fetchFeedPageTop(
                userId,
                60
            )

            CategoryType.New -> api.fetchFeedPage(
                userId,
                60
            )

            CategoryType.News -> api.fetchNewsFeedPage(userId, newsSelection!!.value, 60)
        }
        cursor = response.meta.cursor
        hasMore = response.meta.hasMore
        followedIds.addAll(response.stories.map { it.storyId })
        return converter.toFeedPage(response)
    }

    /**
     * Only the first 50 followed tags are read. The empty cursor asks for the first page only.
     */
    override suspend fun getFollowingHashtagList(userId: String): List<String> =
        api.getFollowingHashtagList(userId, 50, "").hashtags.map { it.tag }


    override suspend fun getHashtagList(userId: String): List<String> =
        api.getHashtagList(userId, 15, "").hashtags.map { it.tag }


}
