/*
 * Declares the Retrofit GET endpoints of the explore v5 service as suspend calls, each returning
 * one response DTO. Every call sends the token in the Authorization header and pages with limit
 * and cursor query parameters; the search calls also send a query string.
 */
package explore2

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ExploreV5Api {

	/**
	 * emitExploreHashtagList calls this only after reading a token, throwing NotLoginException
	 * when none exists.
	 */
	@GET("mobile/explore/v5/explore/hashtag:list")
	suspend fun getExploreHashtagList(
		@Header("Authorization") auth: String,
		@Query("limit") limit: Int,
		@Query("cursor") cursor: String
	): ExploreHashtagDto

	@GET("mobile/explore/v5/search/hashtag:list")
	suspend fun searchHashtagList(
		@Header("Authorization") auth: String,
		@Query("limit") limit: Int,
		@Query("cursor") cursor: String,
		@Query("query") query: String
	): SearchHashtagDto

	@GET("mobile/explore/v5/search/user:list")
	suspend fun searchUserList(
		@Header("Authorization") auth: String,
		@Query("limit") limit: Int,
		@Query("cursor") cursor: String,
		@Query("query") query: String
	): SearchUserDto

	@GET("mobile/explore/v5/explore/user:list")
	suspend fun getExploreUserList(
		@Header("Authorization") auth: String,
		@Query("limit") limit: Int,
		@Query("cursor") cursor: String
	): ExploreUserDto

	/**
	 * emitExploreStoryList calls this with the same token check and emits the page unchanged.
	 */
	@GET("mobile/explore/v5/explore/story:list")
	suspend fun getExploreStoryList(
		@Header("Authorization") auth: String,
		@Query("limit") limit: Int,
		@Query("cursor") cursor: String
	): ExploreStoryListDto

	@GET("mobile/explore/v5/search/story:list")
	suspend fun searchStoryList(
		@Header("Authorization") auth: String,
		@Query("limit") limit: Int,
		@Query("cursor") cursor: String,
		@Query("query") query: String
	): SearchStoryListDto
}
