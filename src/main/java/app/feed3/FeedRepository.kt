/*
 * Implements UserFeedRepository by calling FeedService and turning its responses into domain
 * values through FeedMapper. Story lists are paged: fetchUserPosts clears the shared cursor, end
 * flag and id list, then loads the first page. loadMoreUserPosts resumes from the stored cursor
 * until the end flag is set. Both record the response meta and append story ids that
 * getFollowedIds exposes. The remaining methods each wrap one service call and return its
 * isSuccessful result or a field.
 */
package app.feed3

import app.feed2.UserFeedRepository
import app.model2.CategoryType
import app.model2.NewsCategory
import app.model2.ReactionType
import app.model2.StoryId
import domain2.FeedDomain

class FeedRepository(
    private val api: FeedService,
    private val converter: FeedMapper,
) : UserFeedRepository {

    /**
     * Returns hasMore, which holds the isEnd flag of the latest page.
     */
    override fun isVerified(): Boolean = hasMore
    /**
     * Story ids from every page loaded since the last fetchUserPosts, in load order.
     */
    private val followedIds = mutableListOf<Long>()
    /**
     * Returns the paging cursor stored from the latest page.
     */
    override fun getUserId(): String = cursor

    /**
     * hasMore mirrors meta.isEnd, and cursor mirrors meta.cursor; fetchUserPosts resets both
     * before loading.
     */
    private var hasMore: Boolean = false
    private var cursor: String = ""


    override suspend fun isUserFollowing(userId: String): Boolean {
        return api.readBell(userId).isSuccessful
    }

    override suspend fun updateFollow(userId: String, targetId: Long, isFollowing: Boolean): Boolean {
        // true maps to Nice and false to None; only the enum's value is sent in the body.
        val type = if (isFollowing) {
            ReactionType.Nice
        } else {
            ReactionType.None
        }
        val body = ReactionRequestBodyDto(type.value)

        return api.postReaction(userId, targetId, body).isSuccessful
    }

    override suspend fun isUserBlocked(userId: String): Boolean {
        return api.notificationBell(userId).hasNew
    }

    override suspend fun setBlocked(userId: String, targetId: Long): Boolean {
        return api.blockHost(userId, targetId).isSuccessful
    }

    override suspend fun setMuted(userId: String, targetId: Long): Boolean {
        return api.unblockHost(userId, targetId).isSuccessful
    }

    override fun getFollowedIds(): List<Long> {
        // Hands out the backing mutable list itself, so later loads change what earlier callers
        // see.
        return followedIds
    }



    override suspend fun fetchUserStories(
        userId: String,
        category: CategoryType,
        newsSelection: NewsCategory?,
    ): StoryId {
        // Each branch asks for 60 entries with an empty cursor; News falls back to "top" when no
        // selection is given.
        val stories = when (category) {
            CategoryType.Following -> api.followStoryIndex(userId, 60, "")
            CategoryType.Hot -> api.trendStoryIndex(userId, 60, "")
            CategoryType.News -> {
                api.newsStoryIndex(userId, newsSelection?.id ?: "top", 60, "")
            }
        }
        // Only the single id picked by firstStoryId is returned.
        return StoryId(converter.firstStoryId(stories))
    }

    override suspend fun loadMoreUserPosts(
        userId: String,
        category: CategoryType,
        newsSelection: NewsCategory?,
    ): FeedDomain {
        // Nothing more to load once the last page was reached
        if (hasMore) return FeedDomain(true, emptyList())

        // Continues from the stored cursor; for News a null newsSelection makes !! throw a
        // NullPointerException.
        val response = when (category) {
            CategoryType.Hot -> api.trendStoryList(
                userId,
                60,
                cursor
            )

            CategoryType.Following -> api.followStoryList(
                userId,
                60,
                cursor
            )
            CategoryType.News -> api.newsStoryList(
                userId,
                newsSelection!!.id,
                60,
                cursor
            )
        }
        // Meta is stored before conversion so the next call resumes where this page ended.
        hasMore = response.meta.isEnd
        cursor = response.meta.cursor
        // Ids are appended without de-duplication across pages.
        followedIds.addAll(response.stories.map { it.storyId })
        return converter.toFeedPage(response)
    }


    override suspend fun fetchUserPosts(
        userId: String,
        categoryType: CategoryType,
        newsSelection: NewsCategory?
    ): FeedDomain {
        // Clears the earlier paging state so a new category or refresh starts from the first page.
        followedIds.clear()
        cursor = ""
        hasMore = false
        val response = when (categoryType) {
            CategoryType.Hot -> api.trendStoryList(
                userId,
                60
            )

            CategoryType.Following -> api.followStoryList(
                userId,
                60
            )

            CategoryType.News -> api.newsStoryList(userId, newsSelection!!.id, 60)
        }
        cursor = response.meta.cursor
        hasMore = response.meta.isEnd
        followedIds.addAll(response.stories.map { it.storyId })
        return converter.toFeedPage(response)
    }

    /**
     * Requests up to 50 hashtags and keeps only their tag strings.
     */
    override suspend fun getUserFavorites(userId: String): List<String> =
        api.hashtagList(userId, 50, "").hashtags.map { it.tag }


    override suspend fun getUserTags(userId: String): List<String> =
        api.exploreHashtags(userId, 15, "").hashtags.map { it.tag }


}
