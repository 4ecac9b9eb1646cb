package app.story.remote

import kotlinx.coroutines.flow.Flow as d_2

/**
 * Every result is wrapped in d_2; reaction and comment writes may yield null items.
 */
interface StoryLocalSource {
    fun getSettings(): d_2<StorySettingDto>
    fun updateFlags(isPrivateStory: Boolean?, isAutoTranslate: Boolean?): d_2<Boolean>
    fun getStory(storyId: Long): d_2<SingleCommentDto>
    fun setLiked(storyId: Long, isLiked: Boolean): d_2<Boolean>
    fun saveReaction(storyId: Long, emoji: String): d_2<EmojiListDto?>
    fun deleteReaction(storyId: Long, emoji: String): d_2<EmojiListDto?>
    fun saveComment(storyId: Long, commentText: String, storyHost: String): d_2<CommentsDto?>
    fun deleteComment(storyId: Long, storyHost: String): d_2<CommentsDto?>
}
