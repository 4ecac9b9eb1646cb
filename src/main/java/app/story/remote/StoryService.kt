package app.story.remote

import retrofit2.Response as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2

/**
 * Every call sends the token under the "Authorization" key; list calls page by limit and cursor.
 */
interface StoryService {
    @f_2("mobile/story/v5/news:list")
    suspend fun getNews(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String?,
    ): NewsListDto

    /**
     * Unlike the list calls, this returns a z_2 wrapper rather than a plain DTO.
     */
    @p_2("mobile/story/v5/comment/reaction")
    suspend fun reactToComment(
        @i_2("Authorization") token: String,
        @t_2("commentId") commentId: Long,
        @a_2 reactionBody: ReactionCommentRequestBodyDto,
    ): z_2<Unit?>

    @f_2("mobile/story/v5/setting")
    suspend fun getSetting(
        @i_2("Authorization") token: String
    ): StorySettingDto

    @f_2("mobile/story/v5/social:list")
    suspend fun getSocial(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String?,
    ): SocialListDto

    /**
     * Shares its path with getSetting; only the annotation tells the two calls apart.
     */
    @n_2("mobile/story/v5/setting")
    suspend fun updateSetting(
        @i_2("Authorization") token: String,
        @a_2 reactionBody: UpdateSettingDto,
    ): z_2<Void?>

    /**
     * Results are narrowed by the emoji string as well as by storyId.
     */
    @f_2("mobile/story/v5/reaction:list")
    suspend fun getReactions(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long,
        @t_2("emoji") emoji: String,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String?,
    ): EmojiListDto

    /**
     * commentIdCursor may be null, and order is passed as a plain string.
     */
    @f_2("mobile/story/v5/comment:list")
    suspend fun getComments(
        @i_2("Authorization") token: String,
        @t_2("storyId") storyId: Long,
        @t_2("limit") limit: Int,
        @t_2("cursor") cursor: String?,
        @t_2("commentIdCursor") commentIdCursor: Long?,
        @t_2("order") order: String
    ): CommentsDto

    @f_2("mobile/story/v5/comment")
    suspend fun getComment(
        @i_2("Authorization") token: String,
        @t_2("commentId") commentId: Long,
    ): SingleCommentDto
}
