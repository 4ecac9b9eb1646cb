/*
 * Exposes explore and search lists as Flows; explore calls take no paging arguments, while search
 * calls take a cursor and a query, and searchUsers also a limit.
 */
package explore2

import kotlinx.coroutines.flow.Flow

interface ExploreV5Repository {

	fun getExploreStories(): Flow<ExploreStoryListDto>

	fun getHashtagStories(tag: String): Flow<ExploreStoryListDto>

	fun searchStories(cursor: String, query: String): Flow<SearchStoryListDto>

	fun searchUsers(
		limit: Int,
		cursor: String,
		query: String
	): Flow<SearchUserDto>

	fun searchHashtags(
		cursor: String,
		query: String
	): Flow<SearchHashtagDto>

	fun getExploreUsers(): Flow<ExploreUserDto>

	fun getExploreHashtags(): Flow<ExploreHashtagDto>
}
