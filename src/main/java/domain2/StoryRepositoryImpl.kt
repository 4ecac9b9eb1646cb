/*
 * Implements FeedRepository by forwarding each call to UserFeedRepository and returning the result
 * unchanged. Every suspend method reads the auth token from AuthTokenProvider on each call. If
 * that token is null, the method throws NotLoginException before any remote call, so callers must
 * handle it. The non-suspend getters call the remote directly and read no token.
 */
package domain2

import app.feed2.FeedRepository
import app.feed2.UserFeedRepository
import app.model2.CategoryType
import app.model2.NewsCategory
import app.model2.StoryId
import app.utils.AuthTokenProvider
import tw.welvivel.common.exceptions.NotLoginException

class StoryRepositoryImpl(
	private val remote: UserFeedRepository,
	private val userInfoUtils: AuthTokenProvider
): FeedRepository {

	/**
	 * fetchPosts and loadMorePosts differ only in which remote method they call. Both pass
	 * nextCategory through, and it may be null.
	 */
	override suspend fun fetchPosts(
		type: CategoryType,
		nextCategory: NewsCategory?
	): FeedDomain {
		return remote.fetchUserPosts(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
			type,
			nextCategory
		)
	}

	override suspend fun loadMorePosts(
		type: CategoryType,
		nextCategory: NewsCategory?
	): FeedDomain {
		return remote.loadMoreUserPosts(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
			type,
			nextCategory
		)
	}

	/**
	 * No token is read here, so NotLoginException cannot come from this method or from the two
	 * getters below.
	 */
	override fun getAccountId(): String {
		return remote.getUserId()
	}

	override fun getFollowingIds(): List<Long> {
		return remote.getFollowedIds()
	}

	override fun isLoggedIn(): Boolean {
		return remote.isVerified()
	}

	override suspend fun setFollowed(
		targetUserId: Long,
		followed: Boolean
	): Boolean {
		return remote.updateFollow(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
			targetUserId,
			followed
		)
	}

	override suspend fun getFavorites(): List<String> {
		return remote.getUserFavorites(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
		)
	}

	override suspend fun getTags(): List<String> {
		return remote.getUserTags(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
		)
	}

	override suspend fun hasUnread(): Boolean {
		return remote.isUserBlocked(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
		)
	}

	override suspend fun fetchStories(
		categoryType: CategoryType,
		nextCategory: NewsCategory?
	): StoryId {
		return remote.fetchUserStories(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
			categoryType,
			nextCategory
		)
	}

	override suspend fun isNotificationsEnabled(): Boolean {
		return remote.isUserFollowing(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
		)
	}

	override suspend fun isBlocked(targetUserId: Long): Boolean {
		return remote.setMuted(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
			targetUserId
		)
	}

	override suspend fun isFollowing(userId: Long): Boolean {
		return remote.setBlocked(
			userInfoUtils.getAuthToken() ?: throw NotLoginException(),
			userId
		)
	}
}
