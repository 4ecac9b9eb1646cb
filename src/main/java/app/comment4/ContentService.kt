package app.comment4

import android.net.Uri
import kotlinx.coroutines.flow.Flow as d_2

interface ContentService {

    fun fetchComment(commentID: Long): d_2<GetCommentResponseDto>

    fun deleteComment(commentID: Long): d_2<Boolean>

    fun updateComment(commentID: Long, content: List<UpdateCommentDto.ContentDto>): d_2<Boolean>

    /**
     * Sends the comment content together with the file Uri and returns CreateCommentResponseDto.
     */
    fun uploadFile(
        personID: Long,
        content: List<CreateCommentDto.CreateCommentContentDto>,
        uri: Uri,
    ): d_2<CreateCommentResponseDto>

    /**
     * Returns MentionDto and fetchItem returns HashtagDto, whatever the method names suggest.
     */
    fun fetchSingleFile(fileID: String): d_2<MentionDto>

    fun fetchItem(query: String): d_2<HashtagDto>
}
