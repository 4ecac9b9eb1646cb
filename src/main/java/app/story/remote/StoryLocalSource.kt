package app.story.remote

import kotlinx.coroutines.flow.Flow as d_2

/**
 * Every result is wrapped in d_2; reaction and comment writes may yield null items.
 */
interface StoryLocalSource {
    fun getSettings(): d_2<StorySettingDto>
    fun updateFlags(isPrivateStory: Boolean?, isAutoTranslate: Boolean?): d_2<Boolean>
    fun getNewsList(storyId: Long, cursor: String?): d_2<NewsListDto>
    fun getSocialList(storyId: Long, cursor: String?): d_2<SocialListDto>
    fun getEmojiList(storyId: Long, emoji: String, cursor: String?): d_2<EmojiListDto>
    fun observeComments(storyId: Long, cursor: String?): d_2<CommentsDto>
    fun getComment(commentId: Long): d_2<SingleCommentDto>
    fun reactionComment(commentId: Long, like: Boolean): d_2<Boolean>
}
