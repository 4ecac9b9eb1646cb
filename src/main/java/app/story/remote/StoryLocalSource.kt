package app.story.remote

import kotlinx.coroutines.flow.Flow

/**
 * Every result is wrapped in Flow; reaction and comment writes may yield null items.
 */
interface StoryLocalSource {
    fun getSettings(): Flow<StorySettingDto>
    fun updateFlags(isPrivateStory: Boolean?, isAutoTranslate: Boolean?): Flow<Boolean>
    fun getNewsList(storyId: Long, cursor: String?): Flow<NewsListDto>
    fun getSocialList(storyId: Long, cursor: String?): Flow<SocialListDto>
    fun getEmojiList(storyId: Long, emoji: String, cursor: String?): Flow<EmojiListDto>
    fun observeComments(storyId: Long, cursor: String?): Flow<CommentsDto>
    fun getComment(commentId: Long): Flow<SingleCommentDto>
    fun reactionComment(commentId: Long, like: Boolean): Flow<Boolean>
}
