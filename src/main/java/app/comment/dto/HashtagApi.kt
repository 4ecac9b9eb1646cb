package app.comment.dto

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * Hashtag endpoints. Every call takes the Authorization header value as given.
 */
internal interface HashtagApi {
    /**
     * Opening page for a hashtag. Later pages come from fetchHashtagStories, using the cursor from
     * storyMeta.
     */
    @f_2("mobile/v4/hashtag/page")
    suspend fun fetchHashtagPage(
        @i_2("Authorization") authorization: String,
        @t_2("storyLimit") limit: Int,
        @t_2("hashtag") hashtag: String
    ): HashtagPageDto

    /**
     * Follow and unfollow both answer with the resulting relation.
     */
    @o_2("mobile/v4/friend/hashtag/hashtag:follow")
    suspend fun followHashtag(
        @i_2("Authorization") authorization: String,
        @t_2("hashtag") hashtag: String
    ): RelationDto

    @o_2("mobile/v4/friend/hashtag/hashtag:unfollow")
    suspend fun unfollowHashtag(
        @i_2("Authorization") authorization: String,
        @t_2("hashtag") hashtag: String
    ): RelationDto

    @f_2("mobile/v4/hashtag/story:list")
    suspend fun fetchHashtagStories(
        @i_2("Authorization") authorization: String,
        @t_2("limit") limit: Int,
        @t_2("hashtag") hashtag: String,
        @t_2("cursor") cursor: String
    ): StoryListDto
}
