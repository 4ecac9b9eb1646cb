package logo.data

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Url as y_2

/**
 * Remote calls behind the login checks; both suspend and need a coroutine.
 */
internal interface LogoApi {

    @f_2
    suspend fun getServerStatus(@y_2 url: String): ServerDto

    @f_2("/mobile/v4/setting/me")
    suspend fun getMe(
        @i_2("Authorization") token: String,
    ): MeResponseDto
}
