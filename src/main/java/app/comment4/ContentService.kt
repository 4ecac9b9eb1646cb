package app.comment4

import android.net.Uri
import kotlinx.coroutines.flow.Flow as d_2

interface ContentService {

    fun getComment(commentID: Long): d_2<CommentDto>

    fun deleteComment(commentID: Long): d_2<Boolean>

    fun updateComment(commentID: Long, content: List<UpdateCommentDto.ContentDto>): d_2<Boolean>

    /**
     * Sends the comment content together with the file Uri and returns CreateCommentResponseDto.
     */
    fun createComment(
        personID: Long,
        content: List<CreateCommentDto.ContentDto>,
        uri: Uri,
    ): d_2<CreateCommentResponseDto>

    /**
     * Returns MentionDto and fetchItem returns HashtagDto, whatever the method names suggest.
     */
    fun searchMentions(fileID: String): d_2<MentionDto>

    fun searchHashtags(query: String): d_2<HashtagDto>
}
