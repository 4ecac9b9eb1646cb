package explore2

import kotlinx.coroutines.flow.Flow as d_2

/**
 * Only searchUsers takes a limit, and the explore getters take no cursor.
 */
interface ExploreV5Repository {

	fun getExploreStories(): d_2<ExploreStoryListDto>

	fun getHashtagStories(tag: String): d_2<ExploreStoryListDto>

	fun searchStories(cursor: String, query: String): d_2<SearchStoryListDto>

	fun searchUsers(
		limit: Int,
		cursor: String,
		query: String
	): d_2<SearchUserDto>

	fun searchHashtags(
		cursor: String,
		query: String
	): d_2<SearchHashtagDto>

	fun getExploreUsers(): d_2<ExploreUserDto>

	fun getExploreHashtags(): d_2<ExploreHashtagDto>
}
