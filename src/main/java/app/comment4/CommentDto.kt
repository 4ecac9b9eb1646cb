/*
 * Models the JSON returned by getComment: a wrapper around one comment with its state, Int
 * timestamps, audio entries, image list and ordered content items. Gson maps each property by its
 * SerializedName key. Each nested class name shadows its outer namesake, so each CommentDto or
 * DataDto reference resolves to the innermost class of that name.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("comment")
    val comment: CommentDto
) {
    /**
     * Gson fills these properties reflectively, so a key missing from the JSON leaves even a
     * non-null-typed property null at runtime.
     */
    data class CommentDto(
        @SerializedName("commentId")
        val commentId: Int,
        @SerializedName("data")
        val `data`: DataDto,
        @SerializedName("state")
        val state: String
    ) {
        /**
         * image is typed List<Any>, so Gson builds each element in generic form: a map for an
         * object and a Double for a number, or a string, boolean or list.
         */
        data class DataDto(
            @SerializedName("audio")
            val audio: List<AudioDto>,
            @SerializedName("content")
            val content: List<ContentDto>,
            @SerializedName("createAt")
            val createAt: Int,
            @SerializedName("editAt")
            val editAt: Int,
            @SerializedName("image")
            val image: List<Any>
        ) {
            data class AudioDto(
                @SerializedName("url")
                val url: String
            )

            data class ContentDto(
                @SerializedName("data")
                val `data`: DataDto,
                @SerializedName("state")
                val state: String,
                @SerializedName("text")
                val text: String,
                @SerializedName("type")
                val type: String
            ) {
                /**
                 * Every field is nullable, so a key absent from a content item reads as null.
                 */
                data class DataDto(
                    @SerializedName("userId")
                    val userId: Long?,
                    @SerializedName("nickname")
                    val nickname: String?,
                    @SerializedName("query")
                    val query: String?,
                    @SerializedName("storyId")
                    val storyId: Long?,
                    @SerializedName("action")
                    val action: String?,
                    @SerializedName("hashtag")
                    val hashtag: String?,
                    @SerializedName("url")
                    val url: String?,
                    @SerializedName("isMiin")
                    val isMiin: Boolean?
                )
            }
        }
    }
}
