package explore2

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

/**
 * Every call takes the auth token as an explicit argument, so callers such as emitExploreStoryList
 * must fetch it first.
 */
interface ExploreV5Api {

	/**
	 * Explore listings take only limit and cursor; the search calls also take query.
	 */
	@f_2("mobile/explore/v5/explore/hashtag:list")
	suspend fun getExploreHashtagList(
		@i_2("Authorization") auth: String,
		@t_2("limit") limit: Int,
		@t_2("cursor") cursor: String
	): ExploreHashtagDto

	/**
	 * Returns SearchHashtagDto, while the explore hashtag call returns ExploreHashtagDto.
	 */
	@f_2("mobile/explore/v5/search/hashtag:list")
	suspend fun searchHashtagList(
		@i_2("Authorization") auth: String,
		@t_2("limit") limit: Int,
		@t_2("cursor") cursor: String,
		@t_2("query") query: String
	): SearchHashtagDto

	@f_2("mobile/explore/v5/search/user:list")
	suspend fun searchUserList(
		@i_2("Authorization") auth: String,
		@t_2("limit") limit: Int,
		@t_2("cursor") cursor: String,
		@t_2("query") query: String
	): SearchUserDto

	@f_2("mobile/explore/v5/explore/user:list")
	suspend fun getExploreUserList(
		@i_2("Authorization") auth: String,
		@t_2("limit") limit: Int,
		@t_2("cursor") cursor: String
	): ExploreUserDto

	@f_2("mobile/explore/v5/explore/story:list")
	suspend fun getExploreStoryList(
		@i_2("Authorization") auth: String,
		@t_2("limit") limit: Int,
		@t_2("cursor") cursor: String
	): ExploreStoryListDto

	@f_2("mobile/explore/v5/search/story:list")
	suspend fun searchStoryList(
		@i_2("Authorization") auth: String,
		@t_2("limit") limit: Int,
		@t_2("cursor") cursor: String,
		@t_2("query") query: String
	): SearchStoryListDto
}
