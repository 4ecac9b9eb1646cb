package userpage

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * UserApi:
 * • 負責定義與後端互動的端點（Endpoint）。
 *
 * 功能：
 *  - 提供 fetchUserPage() 方法，打到 mobile/v4/user/page
 *  - 參數：
 *      token：放在 Authorization header 裡的驗證字串
 *      storyLimit：client 指定一次拉幾篇故事
 */
interface UserApi {
    /**
     * The token goes into the Authorization header exactly as given. storyLimit caps how many
     * stories are returned.
     */
    @GET("mobile/v4/user/page")
    suspend fun fetchUserPage(
        @Header("Authorization") token: String,

        @Query("storyLimit") storyLimit: Int,
    ): UserPageDto
}
