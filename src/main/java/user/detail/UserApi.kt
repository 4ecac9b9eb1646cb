package user.detail

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

interface UserApi {
    /**
     * token is sent unchanged; UserDetailRepository passes storyLimit 8.
     */
    @f_2("mobile/v4/user/page")
    suspend fun getUserPage(
        @i_2("Authorization") token: String,
        @t_2("storyLimit") storyLimit: Int,
        @t_2("userId") userId: Long,
    ): UserPageDto
}
