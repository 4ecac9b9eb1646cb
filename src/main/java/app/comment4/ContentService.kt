/*
 * Declares comment operations that deliver results as Kotlin Flows, addressing existing comments
 * by their numeric ID.
 */
package app.comment4

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface ContentService {

    fun getComment(commentID: Long): Flow<CommentDto>

    fun deleteComment(commentID: Long): Flow<Boolean>

    fun updateComment(commentID: Long, content: List<UpdateCommentDto.ContentDto>): Flow<Boolean>

    fun createComment(
        personID: Long,
        content: List<CreateCommentDto.ContentDto>,
        uri: Uri,
    ): Flow<CreateCommentResponseDto>

    /**
     * Mentions are searched by a file ID string, unlike hashtags, which take a query.
     */
    fun searchMentions(fileID: String): Flow<MentionDto>

    fun searchHashtags(query: String): Flow<HashtagDto>
}
