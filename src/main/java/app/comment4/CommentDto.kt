package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response wrapper; the nested CommentDto shadows this class inside its body, so from outside it
 * is CommentDto.CommentDto.
 */
data class CommentDto(
    @b_2("comment")
    val comment: CommentDto
) {
    data class CommentDto(
        @b_2("commentId")
        val commentId: Int,
        @b_2("data")
        val `data`: DataDto,
        @b_2("state")
        val state: String
    ) {
        data class DataDto(
            @b_2("audio")
            val audio: List<AudioDto>,
            @b_2("content")
            val content: List<ContentDto>,
            @b_2("createAt")
            val createAt: Int,
            @b_2("editAt")
            val editAt: Int,
            @b_2("image")
            val image: List<Any>
        ) {
            data class AudioDto(
                @b_2("url")
                val url: String
            )

            data class ContentDto(
                @b_2("data")
                val `data`: DataDto,
                @b_2("state")
                val state: String,
                @b_2("text")
                val text: String,
                @b_2("type")
                val type: String
            ) {
                /**
                 * Every field is nullable, so each must be null-checked before use, whatever the
                 * content type.
                 */
                data class DataDto(
                    @b_2("userId")
                    val userId: Long?,
                    @b_2("nickname")
                    val nickname: String?,
                    @b_2("query")
                    val query: String?,
                    @b_2("storyId")
                    val storyId: Long?,
                    @b_2("action")
                    val action: String?,
                    @b_2("hashtag")
                    val hashtag: String?,
                    @b_2("url")
                    val url: String?,
                    @b_2("isMiin")
                    val isMiin: Boolean?
                )
            }
        }
    }
}
