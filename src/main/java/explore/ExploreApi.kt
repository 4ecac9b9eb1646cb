/*
 * Retrofit endpoint returning one explore user page, authorized by header, paged by limit, cursor
 * and order.
 */
package explore

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ExploreApi {
    @GET("mobile/v4/explore/user:list")
    suspend fun fetchUserList(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
        @Query("order") order: String,
    ): ExploreUserDto
}
