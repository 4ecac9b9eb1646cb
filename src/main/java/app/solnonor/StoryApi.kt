package app.solnonor

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

interface StoryApi
{

    @f_2("mobile/ner/v6/page")
    suspend fun loadPage(
        @i_2("Authorization") apiKey: String,
        @t_2("nerId") nerId: Long,
        @t_2("storyLimit") storyLimit: Int
    ): PageDto

    // Takes the same nerId and key as loadPage, but needs a non-null cursor along with its limit.
    @f_2("mobile/ner/v6/story:list")
    suspend fun loadStories(
        @i_2("Authorization") apiKey: String,
        @t_2("nerId") nerId: Long,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String
    ): StoryListDto

}
