package userpage

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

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
    @f_2("mobile/v4/user/page")
    suspend fun fetchUserPage(
        @i_2("Authorization") token: String,

        @t_2("storyLimit") storyLimit: Int,
    ): UserPageDto
}
