package explore

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

interface ExploreApi {
    /**
     * Fetches one page; the cursor comes from the previous page's MetaDto.
     */
    @f_2("mobile/v4/explore/user:list")
    suspend fun fetchUserList(
        @i_2("Authorization") token: String,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String,
        @t_2("order") order: String,
    ): ExploreUserDto
}
